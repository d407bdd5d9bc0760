/*
 * Manages one attachment shown through the hosting Activity's file-name TextView and remove
 * button. A constructor shows an existing attachment from a Uri or URL. handleAttachmentResult
 * checks a newly picked file's size and extension before making it current, removeAttachment
 * clears it, and startDownload enqueues the current Uri with DownloadManager under the stored file
 * name. Every Context passed in must be an Activity, because views are looked up and snackbars
 * shown through casts to Activity.
 */
package nz.org.solderio.me.utils;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import java.net.URISyntaxException;

import nz.org.solderio.me.R;
import nz.org.solderio.me.common.FileUtils;
import nz.org.solderio.me.common.UIHelper;

public class AttachmentHelper {
	private static final String TAG = "AttachmentHelper";
	/**
	 * Extensions are compared ignoring case, so "photo.JPG" is allowed.
	 */
	private static final String[] allowedFileTypes = { "jpg", "jpeg", "pdf", "wav", "mp3" };
    /**
     * Found by id in the Activity's layout, so that layout must contain tvAttachFileName and
     * btnAttachRemove.
     */
    TextView tvAttachmentFileName;
    ImageButton btnRemoveAttachment;
    Context mContext;

    /**
     * Null while no attachment is held; getAttachmentUri returns it as it is.
     */
    private Uri mAttachmentUri;
    private String mFileName;

    public AttachmentHelper(Context context, Uri attachmentUri, String contentType) {
        mContext = context;
        tvAttachmentFileName = (TextView) ((Activity) mContext)
                .findViewById(R.id.tvAttachFileName);
        btnRemoveAttachment = (ImageButton) ((Activity) mContext)
                .findViewById(R.id.btnAttachRemove);

        if (attachmentUri != null) {
            mAttachmentUri = attachmentUri;

            String fileName = generateFileName(contentType);

            setFileName(fileName);
            acceptAttachment(); // Set file related elements.

            // Only attachments with a content type, whose names are generated, become downloadable
            // by tapping the name.
            if(!TextUtils.isEmpty(contentType)) {
                tvAttachmentFileName.setOnClickListener(downloadClickListener);
            }
        }
    }

    /**
     * An empty or null URL becomes a null Uri, which the main constructor treats as no attachment
     * and leaves the views untouched.
     */
    public AttachmentHelper(Context context, String attachmentUrl, String contentType) {
	    this(context, TextUtils.isEmpty(attachmentUrl) ? null : Uri.parse(attachmentUrl), contentType);
    }

    /**
     * With a content type the name is a timestamp plus the subtype, e.g. "application/pdf" gives
     * "<timestamp>.pdf". Otherwise the name is read from the Uri's local path, with "Attachment"
     * used when the path cannot be resolved.
     */
    private String generateFileName(String contentType) {
        String fileName;

        //Compute file name
        if (!TextUtils.isEmpty(contentType)) {
            fileName = FileUtils.getFileNameTimeStamp() + "."
                    + contentType.split("/")[1];
        } else {
            try {
                fileName = FileUtils.getFileName(FileUtils.getPath(mContext,
                        mAttachmentUri));
            } catch (URISyntaxException e) {
                e.printStackTrace();
                fileName = "Attachment";
            }
        }
        return fileName;
    }

    /**
     * Dropping the listener stops a later tap from downloading a removed attachment. INVISIBLE
     * rather than GONE keeps the button's space in the layout.
     */
    public void removeAttachment() {
        mAttachmentUri = null;
        btnRemoveAttachment.setVisibility(View.INVISIBLE);
        setText("");
        tvAttachmentFileName.setOnClickListener(null);
    }

    public void setText(String text) {
        tvAttachmentFileName.setText(text);
    }

    public void setFileName(String fileName) {
        mFileName = fileName;
    }

    private void acceptAttachment(){
        tvAttachmentFileName.setText(mFileName);
        btnRemoveAttachment.setVisibility(View.VISIBLE);
    }

	/**
	 * This function is to retrieve the uri, file name, check its size and file type
     */
	public boolean handleAttachmentResult(Context context, Intent data) {
		// Replaces the stored context, so later snackbars and downloads use the caller's Activity.
		mContext = context;
		// The picked uri and name become current only once the file passes the checks, so a
		// refused file leaves the earlier attachment as it was.
		Uri attachmentUri = data.getData();
        try {
			String path = FileUtils.getPath(mContext, attachmentUri);
			String fileName = FileUtils.getFileName(path);

            Log.d(TAG, "File Uri: " + attachmentUri);
			if (attachmentUri == null) {
				UIHelper.showSnackbar((Activity) mContext,
						mContext.getString(R.string.error_loading_file));
			} else {
                Log.d(TAG, "File Path: " + path);

                if (path != null) {

                    // Check file size
                    if (FileUtils.isFileSizeTooLarge(path)) {
                        String message = mContext.getString(R.string.max_allowed_file_size_exceeded);
                        message += "10MB";
                        UIHelper.showSnackbar((Activity) mContext, message);
                        return false;
                    }

                    // check file type
                    if (!isFileTypeAllowed(path)) {
                        UIHelper.showSnackbar((Activity) mContext, mContext.getString(R.string.file_type_not_allowed));
                        return false;
                    } else {
                        // accept file if filters have passed.
                        mAttachmentUri = attachmentUri;
                        mFileName = fileName;
                        acceptAttachment();
                        return true;
                    }

                } else {
                    String message = mContext.getString(R.string.error_loading_file);
                    UIHelper.showSnackbar((Activity) mContext, message);
                }
			}

		} catch (URISyntaxException e) {
			Log.w(TAG, "Error getting file path.");
			e.printStackTrace();
			UIHelper.showSnackbar((Activity) mContext,
					mContext.getString(R.string.error_loading_file));
		}
        return false; // Catch all failure point.
	}

	/**
	 * Check if the file type is accepted
     */
	private boolean isFileTypeAllowed(String path) {
        boolean allowed = false;
		String[] pathTokens = path.split("\\.");
		String filetype = pathTokens[pathTokens.length - 1];
		for (String ft : allowedFileTypes) {
			if (ft.equalsIgnoreCase(filetype)) {
				allowed = true;
				break;
			}
		}
		return allowed;
	}

    public Uri getAttachmentUri() {
        return mAttachmentUri;
    }

    final View.OnClickListener downloadClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            startDownload();
        }
    };
    
    /**
     * mFileName serves as both the notification description and the name of the file saved in the
     * public Downloads folder. The title joins the app name and the attachment string with a
     * space.
     */
    public void startDownload() {
        DownloadManager.Request request = new DownloadManager.Request(mAttachmentUri);
        request.setDescription(mFileName);
        String attachment = mContext.getString(R.string.attachment);
        String title = mContext.getString(R.string.app_name) + " " + attachment;
        request.setTitle(title);

        // The media scanner and completion notification settings are applied only on Honeycomb or
        // later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            request.allowScanningByMediaScanner();
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        }

        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS,
                mFileName);
        DownloadManager manager = (DownloadManager) mContext.getSystemService(Context.DOWNLOAD_SERVICE);
        manager.enqueue(request);
    }
}
