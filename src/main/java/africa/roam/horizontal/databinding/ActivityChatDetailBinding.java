/*
 * Binds the chat detail layout: a LinearLayout root holding a seller-name TextView, a RecyclerView
 * and a TextInputChatMessage. inflate builds the view tree detached from any parent and passes it
 * to bind. bind resolves the three children by id in order and either returns a binding with all
 * fields set or throws NullPointerException naming the first id it could not find. Callers then
 * use the public fields and getRoot.
 */
package africa.roam.horizontal.databinding;

import africa.roam.horizontal.R;
import africa.roam.horizontal.ui.views.TextInputChatMessage;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityChatDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView activityChatDetailSellerName;

  @NonNull
  public final RecyclerView chatDetailList;

  @NonNull
  public final TextInputChatMessage inputChatMessage;

  private ActivityChatDetailBinding(@NonNull LinearLayout rootView,
      @NonNull TextView activityChatDetailSellerName, @NonNull RecyclerView chatDetailList,
      @NonNull TextInputChatMessage inputChatMessage) {
    this.rootView = rootView;
    this.activityChatDetailSellerName = activityChatDetailSellerName;
    this.chatDetailList = chatDetailList;
    this.inputChatMessage = inputChatMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChatDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated LinearLayout as the returned view instead of the parent,
    // while parent still provides layout params; a true attachToParent with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_chat_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatDetailBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // id is reassigned before each lookup so that, on a break, it names the failing view. If the
    // seller name and the list are found but input_chat_message is not, the message reports
    // input_chat_message.
    missingId: {
      id = R.id.activity_chat_detail_seller_name;
      TextView activityChatDetailSellerName = ViewBindings.findChildViewById(rootView, id);
      if (activityChatDetailSellerName == null) {
        break missingId;
      }

      id = R.id.chat_detail_list;
      RecyclerView chatDetailList = ViewBindings.findChildViewById(rootView, id);
      if (chatDetailList == null) {
        break missingId;
      }

      id = R.id.input_chat_message;
      // The found view is assigned as a TextInputChatMessage, so a view of another class under
      // this id throws ClassCastException rather than breaking out.
      TextInputChatMessage inputChatMessage = ViewBindings.findChildViewById(rootView, id);
      if (inputChatMessage == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed; the root must be a LinearLayout, or this cast
      // throws ClassCastException.
      return new ActivityChatDetailBinding((LinearLayout) rootView,
          activityChatDetailSellerName, chatDetailList, inputChatMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
