package nz.org.solderio.me.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.view.View;
import android.widget.EditText;

import com.squareup.otto.Subscribe;

import nz.org.solderio.me.R;
import nz.org.solderio.me.common.BaseConstant;
import nz.org.solderio.me.common.MEFont;
import nz.org.solderio.me.common.UIHelper;
import nz.org.solderio.me.endpoint.ApiResponse;
import nz.org.solderio.me.endpoint.JobsEndpoint;
import nz.org.solderio.me.fragments.dialogs.ProgressDialogFragment;
import nz.org.solderio.me.model.auth.AuthClient;
import nz.org.solderio.me.model.auth.AuthDataStorage;
import nz.org.solderio.me.utils.DataValidationUtils;

/**
 * The launcher: a signed-in user goes straight to the job list; anyone else signs in here, or asks
 * for a password reset. After sign-in the jobs are loaded before the job list opens.
 */
public class LoginActivity extends MEActivity {
    private static final String TAG = "LoginActivity";
    private static final String PROGRESS_DIALOG_TAG = "sign_in_progress";

    private View rootView;
    private EditText etEmail;
    private EditText etPassword;

    @Override
    protected void onCreate(Bundle inState) {
        super.onCreate(inState);
        if (AuthDataStorage.isAuthenticated()) {
            openJobList(false);
            return;
        }
        setContentView(R.layout.activity_login);
        rootView = findViewById(R.id.root_view);
        etEmail = (EditText) findViewById(R.id.ET_LoginActivity_email);
        etPassword = (EditText) findViewById(R.id.ET_LoginActivity_password);
        findViewById(R.id.TV_LoginActivity_session_expired)
                .setVisibility(AuthDataStorage.isAuthExpired() ? View.VISIBLE : View.GONE);

        findViewById(R.id.Btn_LoginActivity_sign_in).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSignInClicked();
            }
        });
        findViewById(R.id.TV_LoginActivity_reset_password).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onResetPasswordClicked();
            }
        });
        setRootView(rootView);
        MEFont.initializeFonts(this);
        setupCustomFont();
    }

    private void onSignInClicked() {
        if (DataValidationUtils.ifEmptyShowSnackbar(this, etEmail, R.string.email)
                || DataValidationUtils.ifEmptyShowSnackbar(this, etPassword, R.string.password)) {
            return;
        }
        UIHelper.hideSoftKeyboard(this);
        ProgressDialogFragment.showDialog(getSupportFragmentManager(), PROGRESS_DIALOG_TAG);
        AuthClient.signIn(etEmail.getText().toString().trim(), etPassword.getText().toString());
    }

    private void onResetPasswordClicked() {
        if (!DataValidationUtils.ifEmptyShowSnackbar(this, etEmail, R.string.email)) {
            AuthClient.resetPassword(etEmail.getText().toString().trim());
        }
    }

    @Subscribe
    public void onApiResponse(ApiResponse response) {
        switch (response.getEndpointPath()) {
            case BaseConstant.SIGN_IN_PATH:
                if (response.isSucceeded()) {
                    // The job list opens once the jobs are loaded, so it shows them at once.
                    JobsEndpoint.refreshJobs(TAG);
                } else {
                    ProgressDialogFragment.hideDialog(getSupportFragmentManager(), PROGRESS_DIALOG_TAG);
                    UIHelper.showErrorSnackbarIfNeeded(rootView, response);
                }
                break;
            case BaseConstant.JOBS_PATH:
                if (TAG.equals(response.getTag())) {
                    ProgressDialogFragment.hideDialog(getSupportFragmentManager(), PROGRESS_DIALOG_TAG);
                    openJobList(response.isSucceeded());
                }
                break;
            case BaseConstant.PASSWORD_RESET_PATH:
                if (response.isSucceeded()) {
                    Snackbar.make(rootView, getString(R.string.password_reset_sent,
                            etEmail.getText().toString().trim()), Snackbar.LENGTH_LONG).show();
                } else {
                    UIHelper.showErrorSnackbarIfNeeded(rootView, response);
                }
                break;
            default:
                break;
        }
    }

    private void openJobList(boolean dataPreloaded) {
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra(BaseConstant.DATA_PRELOADED, dataPreloaded);
        startActivity(intent);
        finish();
    }
}
