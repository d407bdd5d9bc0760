package nz.org.solderio.me;

import android.content.Context;

import com.orm.SugarApp;
import com.parse.Parse;

import nz.org.solderio.me.common.MEFont;
import nz.org.solderio.me.database.CalculationDatabase;
import nz.org.solderio.me.model.auth.AuthDataStorage;
import nz.org.solderio.me.utils.BackgroundExecutor;

/**
 * The app's Application: Sugar opens the database from the manifest's meta-data, and the stores,
 * fonts and push service are set up once at start.
 */
public class MEApplication extends SugarApp {

    private static Context context;

    public static Context getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();

        AuthDataStorage.init(this);
        BackgroundExecutor.init();
        MEFont.initializeFonts(this);
        CalculationDatabase.getInstance().init(this);

        Parse.initialize(new Parse.Configuration.Builder(this)
                .applicationId(getString(R.string.parse_application_id))
                .server(System.getProperty("me.parse.server", "https://api.parse.com/1/"))
                .build());
    }
}
