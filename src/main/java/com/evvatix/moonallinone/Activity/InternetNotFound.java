/*
 * Offline notice screen that displays an image loaded with Glide and uses the whole image as a
 * retry button. The activities in this document that open it do not finish themselves, so they
 * remain underneath it on the back stack.
 */
package com.evvatix.moonallinone.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.evvatix.moonallinone.Api.Utils;
import com.evvatix.moonallinone.R;

import es.dmoral.toasty.Toasty;

public class InternetNotFound extends AppCompatActivity {


    private ImageView internet_not_found;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_internet_not_found);
        internet_not_found=findViewById(R.id.internet_not_found);
        // Glide loads the drawable into the view asynchronously.
        Glide.with(this).load(R.drawable.nointernet).into(internet_not_found);
        // The image itself is the only tap target here; no separate retry control is wired up.
        internet_not_found.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The check runs again on each tap; MainActivity replaces this screen once a
                // connection is found, and until then the error toast repeats.
                if(Utils.isOnline(InternetNotFound.this)){
                    startActivity(new Intent(InternetNotFound.this,MainActivity.class));
                    finish();
                }
                else{
                    Toasty.error(InternetNotFound.this,"Internet Not Found",Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
