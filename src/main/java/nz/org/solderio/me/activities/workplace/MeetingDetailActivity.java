/*
 * Loads a meeting from MeetingDatabase or builds a new one, copies it into the form, and writes
 * the form back into the same record when Done is pressed. The record is shared state: the attach
 * and remove buttons and onActivityResult change its attachment at once, while text fields and
 * attendees are copied in only on Done. Done then calls the create or update endpoint. The screen
 * waits for the matching ApiResponse on the bus, then closes with RESULT_OK or shows an error.
 */
package nz.org.solderio.me.activities.workplace;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.squareup.otto.Subscribe;

import java.util.Date;

import nz.org.solderio.me.R;
import nz.org.solderio.me.activities.MEActivity;
import nz.org.solderio.me.activities.SearchUserActivity;
import nz.org.solderio.me.common.BaseConstant;
import nz.org.solderio.me.common.UIHelper;
import nz.org.solderio.me.common.Utils;
import nz.org.solderio.me.database.MeetingDatabase;
import nz.org.solderio.me.database.UsersDatabase;
import nz.org.solderio.me.database.records.MeetingRecord;
import nz.org.solderio.me.endpoint.ApiResponse;
import nz.org.solderio.me.endpoint.MeetingEndpoint;
import nz.org.solderio.me.model.auth.AuthDataStorage;
import nz.org.solderio.me.utils.AttachmentHelper;
import nz.org.solderio.me.utils.DataValidationUtils;
import nz.org.solderio.me.widgets.PeopleList;

/**
 * One meeting (extra meetingId), or a new meeting of the job (extra jobId): title, category,
 * date, notes, attendees and an attachment. Another user's meeting is read-only.
 */
public class MeetingDetailActivity extends MEActivity {

    private MeetingRecord meeting;
    /**
     * Fixed in onCreate: true when no meetingId was given or the database had no such meeting. It
     * decides between create and update and which response path is awaited.
     */
    private boolean newMeeting;
    private EditText etTitle;
    private EditText etCategory;
    private EditText etDate;
    private EditText etNotes;
    private PeopleList attendees;
    private AttachmentHelper attachmentHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meeting_detail);
        etTitle = (EditText) findViewById(R.id.ET_MeetingDetailActivity_title);
        etCategory = (EditText) findViewById(R.id.ET_MeetingDetailActivity_category);
        etDate = (EditText) findViewById(R.id.ET_MeetingDetailActivity_date);
        etNotes = (EditText) findViewById(R.id.ET_MeetingDetailActivity_notes);
        attendees = (PeopleList) findViewById(R.id.PL_MeetingDetailActivity_attendees);
        attendees.setActivityName("meeting");

        String meetingId = getIntent().getStringExtra("meetingId");
        meeting = meetingId == null ? null : MeetingDatabase.getInstance().getMeeting(meetingId);
        // An id whose meeting is not in the local database is treated like no id, so the screen
        // falls back to creating a new meeting for the jobId extra.
        newMeeting = meeting == null;
        if (newMeeting) {
            meeting = new MeetingRecord();
            meeting.setJobId(getIntent().getStringExtra("jobId"));
            meeting.setOwnerId(AuthDataStorage.getUserId());
            meeting.setDate(new Date());
            // The current user starts as the first attendee of a new meeting.
            attendees.addPerson(UsersDatabase.getInstance().getCurrentUser());
        } else {
            attendees.setPeople(meeting.getAttendees());
        }
        // Set after both branches, so the attendee list knows the owner of both new and stored
        // meetings.
        attendees.setActivityOwnerId(meeting.getOwnerId());
        etTitle.setText(meeting.getTitle());
        etCategory.setText(meeting.getCategoryName());
        // For a new meeting this renders the current time set above.
        etDate.setText(Utils.getStringDate(meeting.getDate()));
        etNotes.setText(meeting.getNotes());
        attachmentHelper = new AttachmentHelper(this, meeting.getAttachmentUri(), meeting.getAttachmentContentType());

        findViewById(R.id.Btn_add_person).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current attendee ids go along with the search, and the chosen user comes
                // back through onActivityResult under REQUEST_ADD_USER.
                SearchUserActivity.start(MeetingDetailActivity.this, BaseConstant.REQUEST_ADD_USER, attendees.getUserIds());
            }
        });
        findViewById(R.id.Btn_attach_file).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIHelper.openFilePicker(MeetingDetailActivity.this);
            }
        });
        findViewById(R.id.btnAttachRemove).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                attachmentHelper.removeAttachment();
                // The record's URI is cleared as well as the helper, because the record is what
                // Done sends.
                meeting.setAttachmentUri(null);
            }
        });

        Toolbar toolbar = (Toolbar) findViewById(R.id.TB_MeetingDetailActivity_actionbar);
        // Only a new meeting or one owned by the current user gets the Done menu. Otherwise
        // attendee editing is turned off and the content layout is passed to disableViewGroup, so
        // nothing can be saved.
        if (newMeeting || meeting.belongsToCurrentUser()) {
            setupBaseUI(toolbar, R.menu.menu_done, R.string.meeting, true);
        } else {
            setupBaseUI(toolbar, BaseConstant.NO_MENU_ITEM, R.string.meeting, true);
            attendees.setEditable(false);
            disableViewGroup((ViewGroup) findViewById(R.id.LL_MeetingDetailActivity_content));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled user search or file pick leaves the meeting untouched.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == BaseConstant.REQUEST_ADD_USER) {
            attendees.onActivityResult(data);
        } else if (requestCode == BaseConstant.FILE_SELECT_CODE && attachmentHelper.handleAttachmentResult(this, data)) {
            meeting.setAttachmentUri(attachmentHelper.getAttachmentUri());
        }
    }

    @Override
    public void onMenuItemDoneClicked() {
        // An empty title shows a snackbar naming the field and stops the save before anything is
        // copied into the record.
        if (DataValidationUtils.ifEmptyShowSnackbar(this, etTitle, R.string.meeting_title)) {
            return;
        }
        meeting.setTitle(etTitle.getText().toString().trim());
        meeting.setCategory(etCategory.getText().toString().trim());
        meeting.setCategoryName(etCategory.getText().toString().trim());
        // If Utils.getDate cannot parse the text and returns null, the record keeps its previous
        // date instead of losing it.
        Date date = Utils.getDate(etDate.getText().toString().trim());
        meeting.setDate(date != null ? date : meeting.getDate());
        meeting.setNotes(etNotes.getText().toString().trim());
        meeting.setAttendees(attendees.getPeople());
        UIHelper.hideSoftKeyboard(this);
        if (newMeeting) {
            MeetingEndpoint.createMeeting(meeting.toJson());
        } else {
            MeetingEndpoint.updateMeeting(meeting.getUuid(), meeting.toJson());
        }
    }

    @Subscribe
    public void onApiResponse(ApiResponse response) {
        String path = response.getEndpointPath();
        // Responses are matched by endpoint path, not by tag. A creation waits for the job's
        // meetings collection path, an update waits for the single-meeting path, and any other
        // response is ignored.
        if ((newMeeting && "jobs/{jobs_id}/meetings".equals(path)) || (!newMeeting && "jobs/{jobs_id}/meetings/{id}".equals(path))) {
            if (response.isSucceeded()) {
                setResult(RESULT_OK);
                finish();
            } else {
                UIHelper.showErrorSnackbarIfNeeded(findViewById(R.id.root_view), response);
            }
        }
    }
}
