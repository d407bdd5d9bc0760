/*
 * Certificate preview screen. After it sets the layout, binds the views and prepares a toolbar
 * with a done menu, onCreate starts two independent Picasso loads. One puts the profile image from
 * AuthDataStorage into the avatar; the other puts a bundled drawable into the signature view. Both
 * loads run asynchronously and must come after binding, because the target fields are null before
 * it. Done closes the screen.
 */
package nz.org.solderio.me.activities.certificates;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import nz.org.solderio.me.R;
import nz.org.solderio.me.activities.MEActivity;
import nz.org.solderio.me.common.CircleTransform;
import nz.org.solderio.me.common.Utils;
import nz.org.solderio.me.model.auth.AuthDataStorage;

public class PreviewCertificateActivity extends MEActivity {

    @Bind(R.id.TB_PreviewCertificateActivity_actionbar)
    Toolbar actionBar;
    @Bind(R.id.IV_PreviewCertificateActivity_signature)
    ImageView signatureView;
    @Bind(R.id.avatar)
    ImageView avatar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_certificate_preview);
        ButterKnife.bind(this);
        setupBaseUI(actionBar, R.menu.menu_done, R.string.certificate_preview, true);
        // Same square request as on the declaration screen: the 50-dp value sets both sides. The
        // placeholder stays if the URL is null or the load fails.
        Picasso.with(this).load(AuthDataStorage.getProfileImageUrl())
                .placeholder(R.drawable.profile_placeholder)
                .transform(new CircleTransform())
                .resize(Utils.dpToPx(50), Utils.dpToPx(50)).into(avatar);
        // Loaded from a resource id, so no network is involved. It has no placeholder, so the view
        // stays empty until decoding ends.
        Picasso.with(this).load(R.drawable.signature).into(signatureView);
    }

    @Override
    public void onMenuItemDoneClicked() {
        finish();
    }
}
