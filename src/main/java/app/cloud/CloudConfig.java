package app.cloud;

/**
 * Where the cloud configuration is fetched from. The address is a setting: the system property
 * "browser.cloud.switchStatusUrl" gives it, else the stand-in configuration server on this machine
 * (stubs/cloud/CloudConfigServer, port 8096); tests set the field to their own server.
 */
public final class CloudConfig {
    public static final String URL_PROPERTY = "browser.cloud.switchStatusUrl";

    /** The switch service the app posts {"switchType":"96"} to. */
    public static String switchStatusUrl = System.getProperty(URL_PROPERTY, "http://127.0.0.1:8096/switch/status");

    private CloudConfig() {
    }
}
