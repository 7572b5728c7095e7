// Stand-in for Google Analytics' event name tables: internal event names and their public names.
package unnamed;

public final class EventNameTables {
    public static final String[] fromNames = {"_ab", "_e", "_f", "_iap", "_s", "_vs", "_cmp"};
    public static final String[] toNames = {"app_background", "user_engagement", "first_open", "in_app_purchase",
            "session_start", "screen_view", "campaign_details"};
}
