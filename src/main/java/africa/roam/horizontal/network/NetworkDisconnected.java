package africa.roam.horizontal.network;

// Posted when the last network is lost
public class NetworkDisconnected {
}
