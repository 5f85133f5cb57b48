/*
 * Reuses the headmaster mailbox list and changes only how a letter is opened. It intercepts
 * startActivityForResult so that request code 2 starts a different detail screen, with the letter
 * converted to another type.
 */
package com.galteria.education.parent.ui.school;

import android.content.Intent;
import android.os.Parcelable;

import com.galteria.education.parent.bean.MasterEmail;
import com.galteria.education.parent.model.EmailBox;
import com.galteria.education.parent.ui.school.schoolmasteremail.HeadmasterMailActivity;
import com.google.gson.Gson;

/**
 * 校长信箱（学校页宫格下方的一行）：与宫格里的信箱是同一个列表（刷新、翻页、编辑删除、写信），
 * 只是点开一封信进的是SchoolMasterDetailActivity（信以"emailBox"传入，回复列表和回复框走WebService）。
 */
public class SchoolMasterEmailActivity extends HeadmasterMailActivity {

    /**
     * 列表点开信件时用请求码2，并把信以"message"放进intent；这里改为打开SchoolMasterDetailActivity
     */
    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        if (requestCode == 2) {
            MasterEmail mail = (MasterEmail) intent.getSerializableExtra("message");
            Gson gson = new Gson();
            intent = new Intent(this, SchoolMasterDetailActivity.class);
            // MasterEmail and EmailBox are separate types, so the letter is copied by writing it
            // to JSON with Gson and parsing it back. Fields with matching JSON names carry over,
            // and the rest keep their defaults.
            intent.putExtra("emailBox", (Parcelable) gson.fromJson(gson.toJson(mail), EmailBox.class));
        }
        // All other request codes pass through unchanged, and request code 2 keeps its value, so
        // the list's result handling still matches.
        super.startActivityForResult(intent, requestCode);
    }
}
