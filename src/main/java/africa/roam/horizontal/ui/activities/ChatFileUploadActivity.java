/*
 * Lets the user pick several files and copies each into the app's data directory. Each copy is
 * shown as one page of a ViewPager, and on send each page's file and text are posted as a form to
 * the chat messages route. Two counters drive the progress dialog and the end of the screen.
 * pendingSaves falls as copies finish and hides the loading dialog at zero. pendingUploads falls
 * as requests complete, and the last completion sets the result and either finishes or shows the
 * stored error. Injection runs in onCreate before the picker opens.
 */
package africa.roam.horizontal.ui.activities;

import africa.roam.horizontal.HorizontalApplication;
import africa.roam.horizontal.R;
import africa.roam.horizontal.api.Api;
import africa.roam.horizontal.api.ApiKey;
import africa.roam.horizontal.api.ApiResponse;
import africa.roam.horizontal.databinding.ActivityChatFileUploadBinding;
import africa.roam.horizontal.objects.chats.ChatMessage;
import africa.roam.horizontal.repositories.SettingsRepository;
import africa.roam.horizontal.ui.fragments.ChatFileUploadFragment;
import africa.roam.horizontal.utils.DialogUtil;
import africa.roam.horizontal.utils.FileSaveTask;
import africa.roam.horizontal.utils.FileUtils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import za.co.lorrono.library.core.file.FilePicker;

/**
 * Opens the file picker, shows one page per picked file with an optional text, and sends every
 * file to the thread, one request each. RESULT_OK means all of them were sent.
 */
public class ChatFileUploadActivity extends AppCompatActivity
        implements FilePicker.Listener, FileSaveTask.Listener, ChatFileUploadFragment.Listener {

    /**
     * The thread id travels as a long under this key.
     */
    public static final String EXTRA_THREAD_ID = "thread_id";

    @Inject
    SettingsRepository settingsRepository;

    private ActivityChatFileUploadBinding binding;
    private FilePicker filePicker;
    /**
     * Pages are appended in the order onFileSaved reports them; the adapter reads this list
     * directly.
     */
    private final ArrayList<ChatFileUploadFragment> pages = new ArrayList<>();
    private final DialogUtil.Progress progress = new DialogUtil.Progress();
    private long threadId;
    /**
     * Nonzero while a send is running; sendMessage ignores new requests until it is back at zero.
     */
    private int pendingUploads;
    /**
     * Grows by the number of files in each pick and shrinks by one per saved file.
     */
    private int pendingSaves;
    /**
     * Null means no request of the current send has failed so far.
     */
    private String uploadError;

    public static Intent getIntent(Context context, long threadId) {
        Intent intent = new Intent(context, ChatFileUploadActivity.class);
        intent.putExtra(EXTRA_THREAD_ID, threadId);
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        HorizontalApplication.component().inject(this);

        binding = ActivityChatFileUploadBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Falls back to -1 when the intent carries no thread id extra.
        threadId = getIntent().getLongExtra(EXTRA_THREAD_ID, -1);

        binding.pagerChatFileUpload.setAdapter(new PagesAdapter());
        binding.pagerChatFileUpload.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateNavigation();
            }
        });
        binding.leftNav.setOnClickListener(v -> movePage(-1));
        binding.rightNav.setOnClickListener(v -> movePage(1));
        // With no pages yet both arrows hide: index 0 is not above 0, and 0 < -1 fails.
        updateNavigation();

        filePicker = new FilePicker(this, this);
        filePicker.setAllowMultiple(true);
        // The picker opens at once; its result returns through onActivityResult and, for picked
        // files, onNewFile.
        filePicker.showFilePicker();
    }

    private void movePage(int offset) {
        // Arrows are hidden at either end, and ViewPager clamps an out-of-range item anyway.
        binding.pagerChatFileUpload.setCurrentItem(binding.pagerChatFileUpload.getCurrentItem() + offset);
    }

    private void updateNavigation() {
        int current = binding.pagerChatFileUpload.getCurrentItem();
        binding.leftNav.setVisibility(current > 0 ? View.VISIBLE : View.INVISIBLE);
        // Example: with 3 pages on index 2 the right arrow hides because 2 < 2 fails; on index 0
        // the left arrow hides.
        binding.rightNav.setVisibility(current < pages.size() - 1 ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * A cancelled pick closes the screen. Nothing is picked after the first pick.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The picker returns true only for its own request codes; any other result goes to the
        // superclass.
        if (filePicker.onActivityResult(requestCode, resultCode, data)) {
            if (resultCode != RESULT_OK) {
                finish();
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        filePicker.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Each file is copied into the app's data directory first, because uploads read a local path.
     */
    @Override
    public void onNewFile(List<? extends Uri> uris, FilePicker.Type type) {
        if (!uris.isEmpty()) {
            // The whole batch is counted before any save starts, so an early finishing save cannot
            // drop the count to zero while others are still running.
            pendingSaves += uris.size();
            progress.show(this, R.string.dialog_progress_loading);
        }
        for (Uri uri : uris) {
            FileUtils.saveFile(getBaseContext(), uri, this);
        }
    }

    @Override
    public void onFileSaved(Uri originalUri, String output) {
        // The pre-decrement tests the new count. With 2 pending, the first save leaves 1 and keeps
        // the dialog; the second leaves 0 and hides it.
        if (--pendingSaves <= 0) {
            progress.hide();
        }
        // output is a name relative to the data directory; the page receives a file URI pointing
        // at the copy.
        Uri copy = Uri.fromFile(new File(FileUtils.getDataDir(this), output));
        ChatFileUploadFragment page = ChatFileUploadFragment.newInstance(copy, output);
        page.setListener(this);
        pages.add(page);
        // The adapter is told first, so the page count used for the offscreen limit and the arrows
        // matches the pager.
        binding.pagerChatFileUpload.getAdapter().notifyDataSetChanged();
        // Every page keeps its view, so each page's text can be read when sending.
        binding.pagerChatFileUpload.setOffscreenPageLimit(pages.size());
        updateNavigation();
    }

    /**
     * Sends all pages, each with its own text; the message argument is the current page's text.
     */
    @Override
    public void sendMessage(String message) {
        // An empty pager or a send already in progress returns here, so a second tap does not post
        // the files twice.
        if (pages.isEmpty() || pendingUploads > 0) {
            return;
        }
        uploadError = null;
        // Set to the full count before any post, so a response that completes during the loop
        // cannot end the send early.
        pendingUploads = pages.size();
        progress.show(this, R.string.dialog_progress_sending);
        for (ChatFileUploadFragment page : pages) {
            ChatMessage chatMessage = page.getMessage();
            // Each page becomes its own form POST carrying the thread id, that page's text and its
            // file.
            Api.with(getBaseContext())
                    .chat(ApiKey.Route.MESSAGES)
                    .verboseResponse()
                    .into(new UploadResponse(getBaseContext()))
                    .argument(ApiKey.Param.THREAD_ID, threadId)
                    .argument(ApiKey.Param.MESSAGE, chatMessage.getMessage())
                    .file(ApiKey.Param.FILE, chatMessage.getFile().getUri())
                    .asForm()
                    .post();
        }
    }

    @Override
    public void showChatSendError(String text) {
        DialogUtil.error(this, text).show();
    }

    /**
     * Called once per completed request; only the call that brings the count to zero acts.
     */
    private void onUploadDone() {
        if (--pendingUploads > 0) {
            return;
        }
        progress.hide();
        // Also after a failure, so the chat reloads the files that did reach the thread.
        setResult(RESULT_OK);
        if (uploadError == null) {
            finish();
        } else {
            DialogUtil.error(this, uploadError, new DialogUtil.FinishActivityListener(this)).show();
        }
    }

    /**
     * Fragments come straight from pages, so getCount changes only when a page is added and
     * notifyDataSetChanged follows.
     */
    private class PagesAdapter extends FragmentPagerAdapter {

        PagesAdapter() {
            super(getSupportFragmentManager());
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return pages.get(position);
        }

        @Override
        public int getCount() {
            return pages.size();
        }
    }

    /**
     * Inner class, so its callbacks update this activity's uploadError and pendingUploads.
     */
    private class UploadResponse extends ApiResponse {

        UploadResponse(Context context) {
            super(context);
        }

        @Override
        public void onFail() {
            super.onFail();
            // Overwrites any earlier failure's message, so only the latest one is shown.
            uploadError = getErrorMessage();
        }

        @Override
        public void onComplete() {
            super.onComplete();
            // Each request counts down here, so pendingUploads reaches zero only after every
            // request has completed.
            onUploadDone();
        }
    }
}
