/*
 * Second tutorial page: shows the sample value 130 formatted by Units, followed by the matching
 * unit label. getNextActivity makes Tutorial3Activity the next page in the TutorialBaseActivity
 * flow.
 */
package com.fendaria.follow.v2.activity;

import android.content.res.Resources;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.widget.TextView;

import com.fendaria.follow.region5.mmol.R;
import com.fendaria.follow.v2.util.Units;

public class Tutorial2Activity extends TutorialBaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tutorial2);

		TextView textView1 = (TextView) findViewById(R.id.textView1);
		TextView textView2 = (TextView) findViewById(R.id.textView2);

		Resources res = getResources();
		String mmol = res.getString(R.string.t_mmol);
		String mgDl = res.getString(R.string.t_mg_dl);
		String formattedGlucose = Units.formatGlucose(130);

		if (Units.isMmol()) {
			Spannable spannable = new SpannableString(formattedGlucose);
			// The span covers only the last character of the formatted text, which is set to 34 dp
			// in mmol mode; in mg/dL mode the text is shown plain.
			int start = formattedGlucose.length() - 1;
			int end = formattedGlucose.length();
			spannable.setSpan(new AbsoluteSizeSpan(34, true), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

			textView1.setText(spannable);
			textView2.setText(mmol);
		} else {
			textView1.setText(formattedGlucose);
			textView2.setText(mgDl);
		}
	}

	@Override
	final protected Class<?> getNextActivity() {
		return Tutorial3Activity.class;
	}
}
