/*
 * Shows the activity_headmaster_mail layout in a plain platform Activity and does nothing else.
 */
package com.galteria.education.parent.ui.school;

import android.app.Activity;
import android.os.Bundle;

import com.galteria.education.parent.R;

public class HeadmasterMailActivity1 extends  Activity {
   @Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_headmaster_mail);
	}
}
