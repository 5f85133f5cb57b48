/*
 * Custom LinearLayout that shows a message header (sender, title, content, time) with a list of
 * reply rows under it. The constructor inflates its layout into itself and caches the header views
 * and the reply container itemRoot. setValue fills the header, turning null fields into empty
 * text, then appends one inflated row per reply; clear removes only the reply rows, so callers
 * clear before setValue to avoid duplicates. The two setValue overloads take either a LeaveMessage
 * or an EmailBox.
 */
package com.galteria.education.parent.ui.classes;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galteria.education.parent.R;
import com.galteria.education.parent.model.EmailBox;
import com.galteria.education.parent.model.LeaveMessage;
import com.galteria.education.parent.model.Reply;
import com.lidroid.xutils.BitmapUtils;

import java.util.List;

public class ClassesMessageDetailView extends LinearLayout {
    /**  用户头像*/
    private ImageView userPhoto;
    /**  用户名*/
    private TextView userName;
    /**  留言标题*/
    private TextView messageTitle;
    private TextView messageTime;
    /** 留言内容*/
    private TextView messageContent;
    private ViewGroup itemRoot;
    private BitmapUtils bitmapUtils = null;

    /**
     * This two-argument constructor is the one used when the view is inflated from XML; findViews
     * runs here so every field is set before setValue.
     */
    public ClassesMessageDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        bitmapUtils = new BitmapUtils(context);
        findViews();
    }

    private void findViews(){
        // Inflating with this view as parent adds the layout's views as its children, which lets
        // the findViewById calls below find them.
        LayoutInflater.from(getContext()).inflate(R.layout.common_classes_message_details, this);
        userPhoto = (ImageView) findViewById(R.id.iv_classes_message_photo);
        userName = (TextView) findViewById(R.id.tv_class_message_user);
        messageTitle = (TextView) findViewById(R.id.tv_class_message_title);
        messageTime = (TextView) findViewById(R.id.tv_class_message_time);
        messageContent = (TextView) findViewById(R.id.tv_class_message_content);
        itemRoot = (ViewGroup) findViewById(R.id.reply_common_list);
    }

    /** 班级留言详情*/
    public void setValue(LeaveMessage lm,List<Reply> model){
        // A null reply list shows nothing, not even the header; an empty list still fills the
        // header.
        if(model!=null){
            userName.setText(lm.getSender()==null ? "" : lm.getSender());
            messageTitle.setText(lm.getTitle()==null ? "" : lm.getTitle());
            messageContent.setText(lm.getContent()==null ? "" : lm.getContent());
            messageTime.setText(lm.getCreateTime()==null ? "" : lm.getCreateTime().toString());
            addItems(model);
        }
    }

    /**
     * @Description: 班级留言详情回复
     */
    private void addItems(List<Reply> model){
        if(model==null || model.size()==0)return;
        for(Reply item:model){
            addItem(item);
        }
    }

    public void addItem(Reply item){
        // Inflated with no parent, then added to itemRoot below; each call appends one row.
        View view=LayoutInflater.from(getContext()).inflate(R.layout.list_classes_message_replay_item, null);
        TextView replyUser,replyTime,replyContent;
        replyUser = (TextView) view.findViewById(R.id.tv_class_message_reply_user);
        replyTime = (TextView) view.findViewById(R.id.tv_class_message_reply_time);
        replyContent = (TextView) view.findViewById(R.id.tv_class_message_reply_content);

        replyUser.setText(item.getSender());
        replyTime.setText(item.getCreateTime());
        replyContent.setText(item.getContent());

        itemRoot.addView(view);
    }

    public void clear(){
        // Header text stays and is overwritten by the next setValue.
        itemRoot.removeAllViews();
    }
    /** 邮件详情*/
    public void setValue(EmailBox lm,List<Reply> model){
        if(model!=null){
            userName.setText(lm.getSender()==null ? "" : lm.getSender());
            messageTitle.setText(lm.getTitle()==null ? "" : lm.getTitle());
            messageContent.setText(lm.getContent()==null ? "" : lm.getContent());
            // EmailBox exposes its time as getCreTime; otherwise this matches the LeaveMessage
            // overload.
            messageTime.setText(lm.getCreTime()==null ? "" : lm.getCreTime().toString());
            addItems(model);
        }
    }
}
