/*
 * Static log-off page with no data of its own; its only interaction is the back arrow, which
 * finishes the activity and returns to whatever screen started it.
 */
package com.mellera.compliance.views;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.mellera.compliance.R;

public class LogOffActivity extends AppCompatActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mellera_base_activity_logoff);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

}
