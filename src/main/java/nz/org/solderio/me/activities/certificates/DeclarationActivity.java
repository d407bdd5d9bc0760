/*
 * Declaration screen that shows the image at the profile URL kept in AuthDataStorage. onCreate
 * sets the layout, binds the views and sets up a toolbar with a done menu. It then has Picasso
 * load the image asynchronously into the avatar view. Tapping done just closes the screen.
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

public class DeclarationActivity extends MEActivity {
    @Bind(R.id.TB_DeclarationActivity_actionbar)
    Toolbar actionBar;
    @Bind(R.id.avatar)
    ImageView userAvatar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_declaration);
        ButterKnife.bind(this);
        setupBaseUI(actionBar, R.menu.menu_done, R.string.declaration, true);
        // Loading starts only after bind, since userAvatar is null before it. The placeholder
        // shows until the download finishes, and a null URL leaves only the placeholder. Width and
        // height both use dpToPx(50), so the request is square.
        Picasso.with(this).load(AuthDataStorage.getProfileImageUrl())
                .placeholder(R.drawable.profile_placeholder)
                .transform(new CircleTransform())
                .resize(Utils.dpToPx(50), Utils.dpToPx(50)).into(userAvatar);
    }

    /**
     * finish() returns to the screen that started this one, such as the certificate summary.
     */
    @Override
    public void onMenuItemDoneClicked() {
        finish();
    }
}
