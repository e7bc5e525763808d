/*
 * Registers a new account from the name, email and password fields. onCreate checks connectivity
 * only once. If the device is online, the button gets a listener that shows the bar, hides the
 * button and calls SignUp. If it is offline, an error dialog appears and the button gets no
 * listener for the life of the screen. SignUp posts the fields as plain-text parts, and both
 * callbacks restore the bar and the button before showing the server's message or the failure.
 */
package com.evvatix.moonallinone.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.evvatix.moonallinone.Api.ApiUtils;
import com.evvatix.moonallinone.Api.Utils;
import com.evvatix.moonallinone.Classes.GlobalResponse;
import com.evvatix.moonallinone.R;

import es.dmoral.toasty.Toasty;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sign-up screen that posts the name, email and password, then returns to sign-in on success.
 */
public class SignUpActivity extends AppCompatActivity {

    private EditText edit_text_name, edit_text_email, edit_text_password;
    private Button signup_button;
    private ProgressBar progress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up);
        edit_text_name = findViewById(R.id.edit_text_name);
        edit_text_email = findViewById(R.id.edit_text_email);
        edit_text_password = findViewById(R.id.edit_text_password);
        signup_button = findViewById(R.id.signup_button);
        progress = findViewById(R.id.progress);
        if (Utils.isOnline(this)) {
            signup_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Utils.EnableProgressBar(progress);
                    // Hiding the button while the call runs stops a second tap from sending a
                    // second registration; the callbacks show it again.
                    signup_button.setVisibility(View.GONE);
                    SignUp();
                }
            });
        } else {
            Utils.error_dialog(this, "Internet Error", "Internet Not Found");
        }
    }

    private void SignUp() {
        // The host is written here, but when RetrofitClient.BACKEND_PROPERTY is set, its
        // interceptor still sends the request to that backend and keeps only the path.
        ApiUtils.getSOService().getUserRegistrationResponse("https://api.example/api/index.php/",
                Utils.getSimpleTextBody("user_registration"),
                Utils.getSimpleTextBody(edit_text_name.getText().toString()),
                Utils.getSimpleTextBody(edit_text_email.getText().toString()),
                Utils.getSimpleTextBody(edit_text_password.getText().toString()))
                .enqueue(new Callback<GlobalResponse>() {
                    @Override
                    public void onResponse(Call<GlobalResponse> call, Response<GlobalResponse> response) {
                        // Both are restored before the status check, so a non-2xx answer, which
                        // shows nothing, still leaves the button ready for another try.
                        progress.setVisibility(View.GONE);
                        signup_button.setVisibility(View.VISIBLE);
                        if (response.isSuccessful()) {
                            // A false success, such as for an email that is already registered,
                            // keeps the screen open so the fields can be changed and sent again.
                            if (response.body().getSuccess()) {
                                Toasty.success(SignUpActivity.this, response.body().getMessage(), Toast.LENGTH_LONG).show();
                                // Back to the sign-in screen that opened this one.
                                finish();
                            } else {
                                Toasty.error(SignUpActivity.this, response.body().getMessage(), Toast.LENGTH_LONG).show();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<GlobalResponse> call, Throwable t) {
                        progress.setVisibility(View.GONE);
                        signup_button.setVisibility(View.VISIBLE);
                        Toasty.error(SignUpActivity.this, t.getMessage(), Toast.LENGTH_LONG).show();
                    }
                });
    }
}
