/*
 * Renders one chat message: its text, a relative date, and either an inline image, a file
 * attachment or no attachment. onBind picks the background colour and side margins from whether
 * the current user sent the message, then bindMessage picks the attachment mode. Images follow a
 * small cycle: showImageLoading, then a Glide load whose ImageLoadListener switches to
 * showImageContent on success or showImageError on failure. After a failure, tapping the row
 * reloads through RetryClickListener. Each show method sets the placeholder, image and file
 * container visibility and replaces the row's click listener, so the state applied last decides
 * what a tap does.
 */
package africa.roam.horizontal.ui.viewholders;

import africa.roam.horizontal.R;
import africa.roam.horizontal.objects.File;
import africa.roam.horizontal.objects.chats.ChatMessage;
import africa.roam.horizontal.utils.GlideUtils;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.util.Date;

import za.co.lorrono.library.core.util.DateUtils;

public class ChatMessageViewHolder extends RecyclerView.ViewHolder {

    /**
     * Compared with each message's sender id to decide which side the message sits on.
     */
    private Long currentUserId;
    /**
     * Wide margin placed on the side away from the message's sender; edgeMargin goes on the
     * sender's side.
     */
    private int indentMargin;
    private int edgeMargin;
    private AppCompatActivity activity;

    private TextView messageView;
    private TextView dateView;
    private ImageView imageView;
    private LinearLayout imagePlaceholder;
    private TextView fileNameView;
    private RelativeLayout fileContainer;

    private AppCompatImageView retryButton;
    private ProgressBar progressBar;
    private TextView loadingView;

    public ChatMessageViewHolder(AppCompatActivity activity, ViewGroup parent, Long currentUserId) {
        super(LayoutInflater
            .from(activity.getBaseContext())
            .inflate(R.layout.list_row_chat_message, parent, false));
        this.currentUserId = currentUserId;
        this.activity = activity;

        this.messageView = itemView.findViewById(R.id.chat_view_message);
        this.dateView = itemView.findViewById(R.id.chat_view_date);
        this.imageView = itemView.findViewById(R.id.chat_view_image);
        this.imagePlaceholder = itemView.findViewById(R.id.chat_view_image_placeholder);
        this.fileNameView = itemView.findViewById(R.id.chat_file_name);
        this.fileContainer = itemView.findViewById(R.id.chat_file_container);

        this.retryButton = itemView.findViewById(R.id.image_retry);
        this.progressBar = itemView.findViewById(R.id.progress_image);
        this.loadingView = itemView.findViewById(R.id.text_image_loading);

        // getDimension returns a float pixel size and the cast drops the fraction; for example,
        // 36.75 becomes 36.
        this.indentMargin =
                (int) this.activity.getBaseContext().getResources().getDimension(R.dimen.grid_18);
        this.edgeMargin = (int) this.activity.getBaseContext().getResources()
                .getDimension(R.dimen.activity_horizontal_margin);
    }

    private void loadImage(String url) {
        // Reset the view's bounds before loading
        imageView.layout(0, 0, 0, 0);

        // fitCenter scales the image to fit inside the view while keeping its aspect ratio. The
        // listener drives the switch out of the loading state.
        GlideUtils
            .init(activity, url)
            .fitCenter()
            .listener(new ImageLoadListener(url))
            .into(imageView);
    }

    private void bindMessage(ChatMessage message) {
        File file = message.getFile();
        // The text is set for every message, including those that carry a file.
        messageView.setText(message.getMessage());

        // createdAt is copied into a new Date through getTime before being formatted as a past
        // time.
        dateView.setText(
            DateUtils.formatDateAsPast(
                new Date(message.getCreatedAt().getTime())
            )
        );

        // Three modes: an image file loads inline, any other file shows a tappable attachment, and
        // no file clears image state.
        if (file != null) {
            if (file.isImage()) {
                showImageLoading();
                loadImage(file.getUrl());
            } else {
                showFileAttachment(file);
            }
        } else {
            // clearImage also clears Glide's request on imageView, so a recycled row cannot show a
            // previous message's image.
            clearImage();
        }
    }

    private void showFileAttachment(File file) {
        imageView.setVisibility(View.GONE);
        imagePlaceholder.setVisibility(View.GONE);
        fileContainer.setVisibility(View.VISIBLE);

        // Tapping anywhere on the row opens the attachment's URL.
        itemView.setOnClickListener(new AttachmentClickListener(file));
        fileNameView.setText(file.getName());
    }

    private void showImageContent() {
        imagePlaceholder.setVisibility(View.GONE);
        imageView.setVisibility(View.VISIBLE);
        fileContainer.setVisibility(View.GONE);

        // Drops any retry or attachment listener left from an earlier state, so a loaded image row
        // does nothing when tapped.
        itemView.setOnClickListener(null);
    }

    private void showImageLoading() {
        imagePlaceholder.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.VISIBLE);

        retryButton.setVisibility(View.GONE);
        fileContainer.setVisibility(View.GONE);
        imageView.setVisibility(View.GONE);

        loadingView.setText(R.string.text_loading_image);
        // Clearing the listener here stops a second retry from starting while a load is in flight.
        itemView.setOnClickListener(null);
    }

    private void showImageError(String url) {
        imagePlaceholder.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        retryButton.setVisibility(View.VISIBLE);
        fileContainer.setVisibility(View.GONE);
        imageView.setVisibility(View.GONE);

        loadingView.setText(R.string.text_chat_message_image_failed);
        // The retry listener holds the same URL, so tapping the row repeats the failed load.
        itemView.setOnClickListener(new RetryClickListener(url));
    }

    private void clearImage() {
        imagePlaceholder.setVisibility(View.GONE);
        Glide.with(activity).clear(imageView);
        imageView.setVisibility(View.GONE);

        fileContainer.setVisibility(View.GONE);
        itemView.setOnClickListener(null);
    }

    public void onBind(ChatMessage message) {
        // Assumes RecyclerView layout params and changes the margins on that existing params
        // object.
        final ViewGroup.MarginLayoutParams lp = (RecyclerView.LayoutParams) itemView.getLayoutParams();

        final int backgroundColour;

        // Own messages get a white background and the wide margin on the left, which pushes them
        // right. Others get the receive_card colour with the wide margin on the right.
        if (message.getSenderId() == currentUserId) {
            backgroundColour = R.color.white;
            lp.rightMargin = edgeMargin;
            lp.leftMargin = indentMargin;
        } else {
            backgroundColour = R.color.receive_card;
            lp.rightMargin = indentMargin;
            lp.leftMargin = edgeMargin;
        }

        // The colour resource id is resolved to an actual colour value before being applied.
        itemView.setBackgroundColor(
                ContextCompat
                        .getColor(activity.getBaseContext(), backgroundColour));

        bindMessage(message);
    }

    private class AttachmentClickListener implements View.OnClickListener {
        private File file;

        public AttachmentClickListener(File file) {
            this.file = file;
        }

        @Override
        public void onClick(View view) {
            // Sends ACTION_VIEW with the file URL, so the system picks an app to open it.
            Uri webpage = Uri.parse(file.getUrl());
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(webpage);

            activity.startActivity(intent);
        }
    }

    private class ImageLoadListener implements RequestListener<Drawable> {
        private String imageUrl;

        public ImageLoadListener(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        @Override
        public boolean onLoadFailed(
            @Nullable GlideException e,
            Object model,
            Target<Drawable> target,
            boolean isFirstResource
        ) {
            // Returning false lets Glide continue its normal failure handling after the error
            // state is shown.
            showImageError(imageUrl);

            return false;
        }

        @Override
        public boolean onResourceReady(
            Drawable resource,
            Object model,
            Target<Drawable> target,
            DataSource dataSource,
            boolean isFirstResource
        ) {
            showImageContent();

            // Returning false lets Glide put the drawable into imageView itself; this callback
            // only switches visibility.
            return false;
        }
    }

    private class RetryClickListener implements View.OnClickListener {
        private String imageUrl;

        public RetryClickListener(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        @Override
        public void onClick(View view) {
            // Goes back to the loading state before starting the new request, which also removes
            // this retry listener from the row.
            showImageLoading();
            loadImage(imageUrl);
        }
    }

}
