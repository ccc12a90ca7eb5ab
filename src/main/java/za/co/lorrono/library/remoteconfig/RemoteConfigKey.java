package za.co.lorrono.library.remoteconfig;

/**
 * A remote config key with the value used until one is fetched.
 *
 * @see BaseRemoteConfig#fromDefaults(RemoteConfigKey...)
 */
public interface RemoteConfigKey {

    String getKey();

    Object getDefaultValue();
}
