package nz.org.solderio.me.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.squareup.otto.Subscribe;
import com.squareup.picasso.Picasso;

import nz.org.solderio.me.R;
import nz.org.solderio.me.common.BaseConstant;
import nz.org.solderio.me.common.CircleTransform;
import nz.org.solderio.me.common.UIHelper;
import nz.org.solderio.me.common.photo.Base64Utils;
import nz.org.solderio.me.common.photo.PhotoHelper;
import nz.org.solderio.me.endpoint.ApiResponse;
import nz.org.solderio.me.model.auth.AuthClient;
import nz.org.solderio.me.model.auth.AuthDataStorage;
import nz.org.solderio.me.model.auth.ProfileInfoChangeRequest;
import nz.org.solderio.me.model.auth.UserObject;
import nz.org.solderio.me.model.auth.UserWithImageObject;
import nz.org.solderio.me.model.enums.UserCategory;
import nz.org.solderio.me.utils.DataValidationUtils;

/**
 * The signed-in user's profile: Done sends the changed details, with the new picture when one was
 * taken or picked, and closes once the server has them.
 */
public class ProfileInfoActivity extends MEActivity {

    private View rootView;
    private ImageView ivAvatar;
    private EditText etFirstName;
    private EditText etLastName;
    private EditText etEmail;
    private EditText etPhone;
    private EditText etRegistrationNumber;
    private Spinner spCategory;
    private PhotoHelper photoHelper;
    private Uri newPicture;

    @Override
    protected void onCreate(Bundle inState) {
        super.onCreate(inState);
        setContentView(R.layout.activity_profile_info);
        rootView = findViewById(R.id.root_view);
        ivAvatar = (ImageView) findViewById(R.id.IV_ProfileInfoActivity_avatar);
        etFirstName = (EditText) findViewById(R.id.ET_ProfileInfoActivity_first_name);
        etLastName = (EditText) findViewById(R.id.ET_ProfileInfoActivity_last_name);
        etEmail = (EditText) findViewById(R.id.ET_ProfileInfoActivity_email);
        etPhone = (EditText) findViewById(R.id.ET_ProfileInfoActivity_phone);
        etRegistrationNumber = (EditText) findViewById(R.id.ET_ProfileInfoActivity_registration_number);
        spCategory = (Spinner) findViewById(R.id.SP_ProfileInfoActivity_category);
        UIHelper.setupSpinner(this, spCategory, R.array.user_category, R.layout.view_item_spinner, null);

        findViewById(R.id.Btn_ProfileInfoActivity_camera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                photoHelper = new PhotoHelper(ProfileInfoActivity.this, PhotoHelper.ACTION_TAKE_PHOTO);
            }
        });
        findViewById(R.id.Btn_ProfileInfoActivity_gallery).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                photoHelper = new PhotoHelper(ProfileInfoActivity.this, PhotoHelper.ACTION_PICK_IMAGE);
            }
        });

        setupBaseUI((Toolbar) findViewById(R.id.TB_ProfileInfoActivity_actionbar), R.menu.menu_done, R.string.edit_profile, true);
        showStoredProfile();
    }

    private void showStoredProfile() {
        etFirstName.setText(AuthDataStorage.getUserFirstName());
        etLastName.setText(AuthDataStorage.getUserLastName());
        etEmail.setText(AuthDataStorage.getUserEmail());
        etPhone.setText(AuthDataStorage.getUserPhone());
        etRegistrationNumber.setText(AuthDataStorage.getUserRegNumber());
        UserCategory category = AuthDataStorage.getUserCategory();
        spCategory.setSelection(category == null ? 0 : category.ordinal());
        ((TextView) findViewById(R.id.TV_ProfileInfoActivity_organisation)).setText(AuthDataStorage.getOrganisationName());
        String picture = AuthDataStorage.getProfileImageUrl();
        showPicture(TextUtils.isEmpty(picture) ? null : Uri.parse(picture));
    }

    private void showPicture(Uri picture) {
        Picasso.with(this)
                .load(picture)
                .transform(new CircleTransform())
                .fit()
                .centerCrop()
                .placeholder(R.drawable.profile_placeholder)
                .into(ivAvatar);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || photoHelper == null) {
            return;
        }
        Uri picture = null;
        if (requestCode == PhotoHelper.ACTION_TAKE_PHOTO) {
            picture = photoHelper.handleCameraPhoto();
        } else if (requestCode == PhotoHelper.ACTION_PICK_IMAGE) {
            picture = photoHelper.handleGalleryPickedPhoto(data);
        }
        if (picture != null) {
            newPicture = picture;
            showPicture(picture);
        }
    }

    @Override
    public void onMenuItemDoneClicked() {
        if (DataValidationUtils.ifEmptyShowSnackbar(this, etFirstName, R.string.first_name)
                || DataValidationUtils.ifEmptyShowSnackbar(this, etLastName, R.string.last_name)
                || DataValidationUtils.ifEmptyShowSnackbar(this, etEmail, R.string.email)) {
            return;
        }
        UserObject user;
        if (newPicture != null) {
            UserWithImageObject withImage = new UserWithImageObject();
            withImage.profileImage = Base64Utils.encode(newPicture, this);
            user = withImage;
        } else {
            user = new UserObject();
        }
        user.firstName = etFirstName.getText().toString().trim();
        user.lastName = etLastName.getText().toString().trim();
        user.email = etEmail.getText().toString().trim();
        user.phoneNumber = etPhone.getText().toString().trim();
        user.registrationNumber = etRegistrationNumber.getText().toString().trim();
        user.category = UserCategory.values()[spCategory.getSelectedItemPosition()].name().toLowerCase();
        UIHelper.hideSoftKeyboard(this);
        AuthClient.updateProfileInfo(ProfileInfoChangeRequest.create(user));
    }

    @Subscribe
    public void onApiResponse(ApiResponse response) {
        if (BaseConstant.PROFILE_UPDATE_PATH.equals(response.getEndpointPath())) {
            if (response.isSucceeded()) {
                finish();
            } else {
                UIHelper.showErrorSnackbarIfNeeded(rootView, response);
            }
        }
    }
}
