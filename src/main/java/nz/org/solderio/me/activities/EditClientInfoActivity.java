package nz.org.solderio.me.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;

import com.squareup.otto.Subscribe;

import nz.org.solderio.me.R;
import nz.org.solderio.me.common.BaseConstant;
import nz.org.solderio.me.common.UIHelper;
import nz.org.solderio.me.common.Utils;
import nz.org.solderio.me.database.ClientsDatabase;
import nz.org.solderio.me.database.records.ClientRecord;
import nz.org.solderio.me.endpoint.ApiResponse;
import nz.org.solderio.me.endpoint.ClientsEndpoint;
import nz.org.solderio.me.endpoint.jsons.entities.ClientJson;
import nz.org.solderio.me.utils.DataValidationUtils;

/**
 * Shows and edits a client (extra clientId), or creates one when clientId is "new_id". Done sends
 * it and closes once the server has it; a created client's id is returned under "clientId".
 */
public class EditClientInfoActivity extends MEActivity {

    public static final String NEW_ID = "new_id";

    private View rootView;
    private EditText etFirstName;
    private EditText etLastName;
    private EditText etIcpNumber;
    private EditText etAddress;
    private EditText etPostalAddress;
    private EditText etPhone;
    private EditText etEmail;
    private EditText etEmergencyContact;

    private boolean createMode;
    private String clientId;

    @Override
    protected void onCreate(Bundle inState) {
        super.onCreate(inState);
        setContentView(R.layout.activity_edit_client_info);
        rootView = findViewById(R.id.root_view);
        etFirstName = (EditText) findViewById(R.id.ET_EditClientInfoActivity_first_name);
        etLastName = (EditText) findViewById(R.id.ET_EditClientInfoActivity_last_name);
        etIcpNumber = (EditText) findViewById(R.id.ET_EditClientInfoActivity_icp_number);
        etAddress = (EditText) findViewById(R.id.ET_EditClientInfoActivity_address);
        etPostalAddress = (EditText) findViewById(R.id.ET_EditClientInfoActivity_postal_address);
        etPhone = (EditText) findViewById(R.id.ET_EditClientInfoActivity_phone);
        etEmail = (EditText) findViewById(R.id.ET_EditClientInfoActivity_email);
        etEmergencyContact = (EditText) findViewById(R.id.ET_EditClientInfoActivity_emergency_contact);

        clientId = getIntent().getStringExtra("clientId");
        createMode = NEW_ID.equals(clientId);
        if (createMode) {
            clientId = Utils.getRandomUUID();
        } else {
            showClient(ClientsDatabase.getInstance().getClient(clientId));
        }
        setupBaseUI((Toolbar) findViewById(R.id.TB_EditClientInfoActivity_actionbar), R.menu.menu_done,
                createMode ? R.string.new_client : R.string.client_info, true);
    }

    private void showClient(ClientRecord client) {
        if (client != null) {
            etFirstName.setText(client.firstName);
            etLastName.setText(client.lastName);
            etIcpNumber.setText(client.icpNumber);
            etAddress.setText(client.address);
            etPostalAddress.setText(client.postalAddress);
            etPhone.setText(client.phoneNumber);
            etEmail.setText(client.email);
            etEmergencyContact.setText(client.emergencyContact);
        }
    }

    @Override
    public void onMenuItemDoneClicked() {
        if (DataValidationUtils.ifEmptyShowSnackbar(this, etFirstName, R.string.first_name)
                || DataValidationUtils.ifEmptyShowSnackbar(this, etLastName, R.string.last_name)
                || DataValidationUtils.ifEmptyShowSnackbar(this, etAddress, R.string.address)) {
            return;
        }
        ClientJson client = new ClientJson();
        client.id = clientId;
        client.firstName = text(etFirstName);
        client.lastName = text(etLastName);
        client.icpNumber = text(etIcpNumber);
        client.address = text(etAddress);
        client.postalAddress = text(etPostalAddress);
        client.phoneNumber = text(etPhone);
        client.email = text(etEmail);
        client.emergencyContact = text(etEmergencyContact);

        UIHelper.hideSoftKeyboard(this);
        if (createMode) {
            ClientsEndpoint.createClient(client);
        } else {
            ClientsEndpoint.updateClient(clientId, client);
        }
    }

    private static String text(EditText editText) {
        return editText.getText().toString().trim();
    }

    @Subscribe
    public void onApiResponse(ApiResponse response) {
        String path = response.getEndpointPath();
        if ((createMode && BaseConstant.CLIENTS_PATH.equals(path)) || (!createMode && BaseConstant.CLIENT_PATH.equals(path))) {
            if (response.isSucceeded()) {
                setResult(RESULT_OK, new Intent().putExtra("clientId", clientId));
                finish();
            } else {
                UIHelper.showErrorSnackbarIfNeeded(rootView, response);
            }
        }
    }
}
