/*
 * Holds one checkout order parsed from the API. It carries the id, payment method, redirect URL,
 * paid and success flags, a message and status, the creation time and the ordered products.
 * fromApi parses a single order, and the array overload parses a list. The class has no setters,
 * so an order's state is fixed once it has been parsed.
 */
package africa.roam.horizontal.objects.checkout;

import africa.roam.horizontal.objects.product.Product;
import africa.roam.horizontal.utils.DateUtils;
import africa.roam.networking.JsonHelper;

import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A checkout order. A redirect URL means payment goes on at the payment provider.
 */
public class Order {

    private long mId;
    private String mPaymentMethod;
    private String mRedirectUrl;
    private boolean mIsPaid;
    private boolean mIsSuccess;
    private String mMessage;
    private String mStatus;
    private Date mCreatedAt;
    private ArrayList<Product> mProducts;

    /**
     * A missing object gives an order with id 0, which callers read as no order.
     */
    public static Order fromApi(JSONObject jsonObject) {
        JsonHelper jsonHelper = new JsonHelper(jsonObject);

        Order order = new Order();
        order.mId = jsonHelper.getLong("id");
        order.mPaymentMethod = jsonHelper.getString("payment_method");
        // The URL sits in a nested object, as in {"redirect":{"url":...}}. The getObject result is
        // wrapped in its own JsonHelper, and "url" is read from there.
        order.mRedirectUrl = new JsonHelper(jsonHelper.getObject("redirect")).getString("url");
        order.mIsPaid = jsonHelper.getBoolean("is_paid");
        order.mIsSuccess = jsonHelper.getBoolean("is_success");
        order.mMessage = jsonHelper.getString("message");
        order.mStatus = jsonHelper.getString("status");
        // Parses the server's timestamp string into a Date using DATE_FORMAT_SERVER.
        order.mCreatedAt = DateUtils.format(jsonHelper.getString("created_at"), DateUtils.DATE_FORMAT_SERVER);
        // Never null, so a list row can always loop over it.
        ArrayList<Product> products = Product.fromApi(jsonHelper.getArray("products"));
        // Only a null result is replaced with a new empty list; an empty list from Product.fromApi
        // is kept as it is.
        order.mProducts = products != null ? products : new ArrayList<>();

        return order;
    }

    public static ArrayList<Order> fromApi(JSONArray data) {
        return JsonHelper.loop(data, Order::fromApi);
    }

    public Date getCreatedAt() {
        return mCreatedAt;
    }

    public long getId() {
        return mId;
    }

    public String getMessage() {
        return mMessage;
    }

    public String getPaymentMethod() {
        return mPaymentMethod;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it change this order's
     * products.
     */
    public ArrayList<Product> getProducts() {
        return mProducts;
    }

    public String getRedirectUrl() {
        return mRedirectUrl;
    }

    public String getStatus() {
        return mStatus;
    }

    public boolean isPaid() {
        return mIsPaid;
    }

    public boolean isSuccess() {
        return mIsSuccess;
    }

    @Override
    public String toString() {
        return "Order{" +
                "mId=" + mId +
                ", mPaymentMethod='" + mPaymentMethod + '\'' +
                ", mRedirectUrl='" + mRedirectUrl + '\'' +
                ", mIsPaid=" + mIsPaid +
                ", mIsSuccess=" + mIsSuccess +
                ", mMessage='" + mMessage + '\'' +
                ", mStatus='" + mStatus + '\'' +
                ", mCreatedAt=" + mCreatedAt +
                ", mProducts=" + mProducts +
                '}';
    }
}
