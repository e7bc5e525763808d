/*
 * Loads the stored user's details into editable fields and sends the edits back. onCreate finds
 * the views, sets the click handlers and then calls loadProfile, whose callback fills the fields.
 * Tapping the picture starts a content picker; its answer arrives in onActivityResult and is kept
 * in imageUri. The update button runs updateProfile, which reads that image and posts every field
 * together with the user_id taken from Prefs. Both requests go through the SOService from
 * ApiUtils, show the progress bar first and hide it in each callback, so the bar stays up only
 * while a call is running.
 */
package com.evvatix.moonallinone.Activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.evvatix.moonallinone.Api.ApiUtils;
import com.evvatix.moonallinone.Api.Utils;
import com.evvatix.moonallinone.Classes.GlobalResponse;
import com.evvatix.moonallinone.Classes.UserDetailClass;
import com.evvatix.moonallinone.R;
import com.pixplicity.easyprefs.library.Prefs;

import es.dmoral.toasty.Toasty;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okio.Okio;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Profile of the stored user: shows the details from "get_user_detail" and posts the edited ones,
 * with an image picked by tapping the picture, as "update_user_profile".
 */
public class ProfileActivity extends AppCompatActivity {

    /**
     * Request code for the picker; onActivityResult ignores any result that does not carry it.
     */
    private static final int PICK_IMAGE = 1;

    private ImageView profile_image;
    private EditText edit_text_name, edit_text_email, edit_text_password, edit_text_contact, edit_text_profile_status;
    private ProgressBar progress;
    /**
     * Read once in onCreate and sent as the user id by both requests; it is "0" when no login is
     * stored.
     */
    private String user_id;
    /**
     * The picked image, sent with the next update; null sends no image part.
     */
    private Uri imageUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        profile_image = findViewById(R.id.profile_image);
        edit_text_name = findViewById(R.id.edit_text_name);
        edit_text_email = findViewById(R.id.edit_text_email);
        edit_text_password = findViewById(R.id.edit_text_password);
        edit_text_contact = findViewById(R.id.edit_text_contact);
        edit_text_profile_status = findViewById(R.id.edit_text_profile_status);
        progress = findViewById(R.id.progress);
        user_id = Prefs.getString("user_id", "0");
        profile_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_IMAGE);
            }
        });
        findViewById(R.id.update_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                updateProfile();
            }
        });
        // Called only after every view is found, because the callback writes into those fields.
        loadProfile();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, another request code or an empty result leaves imageUri as it was, so
        // an earlier pick still goes with the next update.
        if (requestCode == PICK_IMAGE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            imageUri = data.getData();
            // Previews the pick at once; nothing is uploaded until the update button is pressed.
            Glide.with(this).load(imageUri).into(profile_image);
        }
    }

    private void loadProfile() {
        Utils.EnableProgressBar(progress);
        ApiUtils.getSOService().getUserDetailResponse(ApiUtils.BASE_URL,
                Utils.getSimpleTextBody("get_user_detail"),
                Utils.getSimpleTextBody(user_id))
                .enqueue(new Callback<UserDetailClass>() {
                    @Override
                    public void onResponse(Call<UserDetailClass> call, Response<UserDetailClass> response) {
                        // Hidden before the status check, so a non-2xx answer, which shows nothing
                        // else, still clears the bar.
                        progress.setVisibility(View.GONE);
                        if (response.isSuccessful()) {
                            UserDetailClass user = response.body();
                            // A 2xx answer with success false shows the server's message and
                            // leaves the fields untouched.
                            if (user.getSuccess()) {
                                edit_text_name.setText(user.getUName());
                                edit_text_email.setText(user.getUEmail());
                                // The stored password comes back into the password field, so an
                                // update made without touching it sends the same password again.
                                edit_text_password.setText(user.getUPass());
                                edit_text_contact.setText(user.getUContact());
                                edit_text_profile_status.setText(user.getProfileStaus());
                                // The placeholder icon shows until the image URL has loaded, and
                                // stays if it cannot be loaded.
                                Glide.with(ProfileActivity.this).load(user.getUImage())
                                        .placeholder(R.drawable.ic_person_black_24dp).into(profile_image);
                            } else {
                                Toasty.error(ProfileActivity.this, user.getMessage(), Toast.LENGTH_LONG).show();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<UserDetailClass> call, Throwable t) {
                        progress.setVisibility(View.GONE);
                        Toasty.error(ProfileActivity.this, t.getMessage(), Toast.LENGTH_LONG).show();
                    }
                });
    }

    private void updateProfile() {
        MultipartBody.Part profileImage = null;
        if (imageUri != null) {
            try {
                // Reads the whole image into memory before the call starts. A URI that cannot be
                // opened makes openInputStream throw FileNotFoundException, an IOException, which
                // the catch below handles.
                byte[] image = Okio.buffer(Okio.source(getContentResolver().openInputStream(imageUri))).readByteArray();
                profileImage = MultipartBody.Part.createFormData("profileImage", "profileImage",
                        RequestBody.create(MediaType.parse("image/*"), image));
            } catch (IOException e) {
                Toasty.error(this, e.getMessage(), Toast.LENGTH_LONG).show();
                // Returns before the progress bar is shown, so a failed read sends nothing and
                // leaves no bar visible.
                return;
            }
        }
        Utils.EnableProgressBar(progress);
        // The arguments must follow the SOService method's parameter order: action, user id, name,
        // email, password, contact, status, then the image part.
        ApiUtils.getSOService().getUserUpdateProfileResponse(ApiUtils.BASE_URL,
                Utils.getSimpleTextBody("update_user_profile"),
                Utils.getSimpleTextBody(user_id),
                Utils.getSimpleTextBody(edit_text_name.getText().toString()),
                Utils.getSimpleTextBody(edit_text_email.getText().toString()),
                Utils.getSimpleTextBody(edit_text_password.getText().toString()),
                Utils.getSimpleTextBody(edit_text_contact.getText().toString()),
                Utils.getSimpleTextBody(edit_text_profile_status.getText().toString()),
                profileImage)
                .enqueue(new Callback<GlobalResponse>() {
                    @Override
                    public void onResponse(Call<GlobalResponse> call, Response<GlobalResponse> response) {
                        progress.setVisibility(View.GONE);
                        if (response.isSuccessful()) {
                            if (response.body().getSuccess()) {
                                Toasty.success(ProfileActivity.this, response.body().getMessage(), Toast.LENGTH_LONG).show();
                            } else {
                                Toasty.error(ProfileActivity.this, response.body().getMessage(), Toast.LENGTH_LONG).show();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<GlobalResponse> call, Throwable t) {
                        progress.setVisibility(View.GONE);
                        Toasty.error(ProfileActivity.this, t.getMessage(), Toast.LENGTH_LONG).show();
                    }
                });
    }
}
