package africa.roam.horizontal.network;

// Posted when a network becomes available
public class NetworkConnected {
}
