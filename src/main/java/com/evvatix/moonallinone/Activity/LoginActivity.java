/*
 * Email-and-password sign-in screen that also fetches a Firebase instance-id token and sends it
 * with the login request. A stored isLogin flag skips straight to MainActivity. Tapping sign in
 * swaps the button for a progress bar and posts the request after 200 ms. A successful reply
 * stores isLogin and user_id in preferences, which FavoriteActivity later reads, then opens
 * MainActivity. Both callbacks restore the button, and back ends the whole process.
 */
package com.evvatix.moonallinone.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.evvatix.moonallinone.Api.ApiUtils;
import com.evvatix.moonallinone.Api.Utils;
import com.evvatix.moonallinone.Classes.LoginResponse;
import com.evvatix.moonallinone.R;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.pixplicity.easyprefs.library.Prefs;

import es.dmoral.toasty.Toasty;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginActivity extends AppCompatActivity {


    private ImageView img_back;
    private EditText edit_text_email, edit_text_password;
    private Button signin_button;
    private ProgressBar progress;
    /**
     * Filled asynchronously by the instance-id listener; it stays null until that task succeeds,
     * and a failed task leaves it null.
     */
    private String FCM_Token;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Started before the stored-login check, so the token request runs even when this screen
        // is about to finish.
        FirebaseInstanceId.getInstance().getInstanceId()
                .addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
                    @Override
                    public void onComplete(@NonNull Task<InstanceIdResult> task) {
                        // A failed task is dropped with no retry.
                        if (!task.isSuccessful()) {
                            return;
                        }
                        FCM_Token = task.getResult().getToken();
                    }
                });
        // A stored login opens MainActivity right away and finishes this screen; the rest of
        // setup still runs.
        if (Prefs.getBoolean("isLogin", false)) {
            startActivity(new Intent(LoginActivity.this, MainActivity.class));
            finish();
        }
        img_back = findViewById(R.id.img_background);
        edit_text_email = findViewById(R.id.edit_text_email);
        edit_text_password = findViewById(R.id.edit_text_password);
        signin_button = findViewById(R.id.signin_button);
        progress = findViewById(R.id.progress);
        Glide.with(this).load(R.drawable.newloginbackgroud).into(img_back);
        findViewById(R.id.text_view_sign_up).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(LoginActivity.this, SignUpActivity.class));
            }
        });
        // Connectivity is checked only once here; when offline the error dialog shows, and the
        // button still sends the request once the connection is back.
        signin_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hiding the button while the request is pending stops a second tap from sending a
                // duplicate login.
                Utils.EnableProgressBar(progress);
                signin_button.setVisibility(View.GONE);
                // The 200 ms delay lets the progress bar appear before the request is queued.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Login();
                    }
                }, 200);
            }
        });
        if(!Utils.isOnline(this)){
            Utils.error_dialog(this,"Internet Error", "Internet Not Found");
        }

    }

    /**
     * Sends the action name, the raw email and password text, and whatever token is held at this
     * moment as separate text parts.
     */
    private void Login() {
        ApiUtils.getSOService().getLoginResponse("https://api.example/api/index.php/",
                Utils.getSimpleTextBody("user_login"),
                Utils.getSimpleTextBody(edit_text_email.getText().toString()),
                Utils.getSimpleTextBody(edit_text_password.getText().toString()),
                Utils.getSimpleTextBody(FCM_Token))
                .enqueue(new Callback<LoginResponse>() {
                    @Override
                    public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                        // UI is restored before the status is checked, so every response,
                        // successful or not, brings the button back.
                        progress.setVisibility(View.GONE);
                        signin_button.setVisibility(View.VISIBLE);
                        if (response.isSuccessful()) {
                            if (response.body().getSuccess()) {
                                Toasty.success(LoginActivity.this, response.body().getMessage(), Toast.LENGTH_LONG).show();
                                // Saved before navigating, so the next time this screen is created
                                // it skips the form through the isLogin check.
                                Prefs.putBoolean("isLogin", true);
                                // FavoriteActivity reads this id to request the user's favorites.
                                Prefs.putString("user_id",response.body().getUserId());
                                startActivity(new Intent(LoginActivity.this, MainActivity.class));
                                finish();
                            } else {
                                Toasty.error(LoginActivity.this, response.body().getMessage(), Toast.LENGTH_LONG).show();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<LoginResponse> call, Throwable t) {
                        progress.setVisibility(View.GONE);
                        signin_button.setVisibility(View.VISIBLE);
                        Toasty.error(LoginActivity.this, t.getMessage(), Toast.LENGTH_LONG).show();
                    }
                });
    }

    @Override
    public void onBackPressed() {
        // super finishes this activity, moveTaskToBack sends the task to the background, and
        // System.exit(1) then ends the whole process with status 1.
        super.onBackPressed();
        moveTaskToBack(true);
        System.exit(1);
    }

}
