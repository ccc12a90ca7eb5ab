/*
 * A full-screen page that previews a chosen file before it is sent in chat, with a text box for an
 * optional caption. Image files are drawn from their URI with Glide; other files show their name
 * and a generic file icon. getMessage bundles the URI, the name and the typed text into a
 * ChatMessage. It depends on onViewCreated having run first, because that is where the arguments
 * are read and the input view is found.
 */
package africa.roam.horizontal.ui.fragments;

import africa.roam.horizontal.R;
import africa.roam.horizontal.objects.File;
import africa.roam.horizontal.objects.chats.ChatMessage;
import africa.roam.horizontal.ui.views.TextInputChatMessage;
import africa.roam.horizontal.utils.FileUtils;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;

public class ChatFileUploadFragment extends BaseFragment {

    private Uri fileUri;
    private String fileName;
    private TextInputChatMessage messageInput;
    private Listener listener;

    /**
     * Reads the file information stored by newInstance and runs in onViewCreated; the arguments
     * must be present, because getArguments is not checked for null.
     */
    private void readArguments() {
        Bundle args = getArguments();

        fileUri = args.getParcelable("uri");
        fileName = args.getString("file_name");
    }

    public static ChatFileUploadFragment newInstance(Uri fileUri, String fileName) {
        ChatFileUploadFragment fragment = new ChatFileUploadFragment();

        Bundle args = new Bundle();
        args.putString("file_name", fileName);
        args.putParcelable("uri", fileUri);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Can only be called after onViewCreated, since messageInput and the file fields are assigned
     * there; an empty caption is allowed because requireText is turned off.
     */
    public ChatMessage getMessage() {
        ChatMessage chatMessage = new ChatMessage();
        File file = new File();

        file.setUri(fileUri);
        file.setName(fileName);

        chatMessage.setMessage(messageInput.getText());
        chatMessage.setFile(file);

        return chatMessage;
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Because the layout is inflated without a parent, its layout parameters from the XML are
        // dropped, so match-parent parameters are set on it by hand.
        View rootView = inflater.inflate(R.layout.pager_chat_message_file_send, null);

        rootView.setLayoutParams(
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        );

        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        readArguments();

        TextView titleText = view.findViewById(R.id.text_title);
        ImageView imageView = view.findViewById(R.id.image_chat_image);

        // A MIME type such as "image/png" contains "image", so the title is hidden and the picture
        // is shown. For something like "application/pdf", the file name and a stock icon are shown
        // instead.
        if (FileUtils.getFileInfo(getContext(), fileUri).getMimeType().contains("image")) {
            titleText.setVisibility(View.GONE);
            Glide.with(getActivity())
                    .load(fileUri)
                    .fitCenter()
                    .into(imageView);
        } else {
            titleText.setText(fileName);
            imageView.setImageResource(R.drawable.ic_file_white_96dp);
        }

        messageInput = view.findViewById(R.id.input_chat_message);
        // The listener is handed to the input only here, so setListener must be called before the
        // view is created for the input to receive it.
        messageInput.setListener(listener);
        messageInput.requireText(false);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public interface Listener extends TextInputChatMessage.Listener {

    }
}
