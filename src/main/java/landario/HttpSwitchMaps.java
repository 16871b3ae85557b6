/*
 * Lookup tables that turn an enum constant's ordinal into a dense case label counting up from 1,
 * so a switch on the HTTP method, response type, version or ContentType can run by index. A slot
 * left at 0 has no label and falls to the switch's default branch. Each write sits in its own try,
 * so a constant missing at runtime, reported as NoSuchFieldError, leaves its slot at 0 instead of
 * failing class loading.
 */
package landario;

import com.garmin.proto.generated.GDIConnectIQHTTPProto;

/** Ordinal lookup tables used by switches over the HTTP enums. */
 public abstract class HttpSwitchMaps {
    /**
     * Created in its own initializer, which runs before the static block in textual order, so the
     * writes below find the array ready.
     */
    public static final int[] $SwitchMap$com$garmin$proto$generated$GDIConnectIQHTTPProto$ConnectIQHTTPRequest$HTTPMethod = new int[GDIConnectIQHTTPProto.ConnectIQHTTPRequest.HTTPMethod.values().length];
    public static final int[] $SwitchMap$com$garmin$proto$generated$GDIConnectIQHTTPProto$ConnectIQHTTPRequest$ResponseType;
    public static final int[] $SwitchMap$com$garmin$proto$generated$GDIConnectIQHTTPProto$ConnectIQHTTPRequest$Version;
    public static final int[] $SwitchMap$landario$ContentType;

    static {
        // Labels run POST 1, PUT 2, PATCH 3, DELETE 4, GET 5; any other method stays 0.
        try {
            $SwitchMap$com$garmin$proto$generated$GDIConnectIQHTTPProto$ConnectIQHTTPRequest$HTTPMethod[GDIConnectIQHTTPProto.ConnectIQHTTPRequest.HTTPMethod.POST.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$com$garmin$proto$generated$GDIConnectIQHTTPProto$ConnectIQHTTPRequest$HTTPMethod[GDIConnectIQHTTPProto.ConnectIQHTTPRequest.HTTPMethod.PUT.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$com$garmin$proto$generated$GDIConnectIQHTTPProto$ConnectIQHTTPRequest$HTTPMethod[GDIConnectIQHTTPProto.ConnectIQHTTPRequest.HTTPMethod.PATCH.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$com$garmin$proto$generated$GDIConnectIQHTTPProto$ConnectIQHTTPRequest$HTTPMethod[GDIConnectIQHTTPProto.ConnectIQHTTPRequest.HTTPMethod.DELETE.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$com$garmin$proto$generated$GDIConnectIQHTTPProto$ConnectIQHTTPRequest$HTTPMethod[GDIConnectIQHTTPProto.ConnectIQHTTPRequest.HTTPMethod.GET.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {}
        // Sized from the live enum, so the table covers every ordinal; XML gets 1, PLAIN_TEXT 2,
        // URL_ENCODED 3, JSON 4.
        $SwitchMap$com$garmin$proto$generated$GDIConnectIQHTTPProto$ConnectIQHTTPRequest$ResponseType = new int[GDIConnectIQHTTPProto.ConnectIQHTTPRequest.ResponseType.values().length];
        try {
            $SwitchMap$com$garmin$proto$generated$GDIConnectIQHTTPProto$ConnectIQHTTPRequest$ResponseType[GDIConnectIQHTTPProto.ConnectIQHTTPRequest.ResponseType.XML.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$com$garmin$proto$generated$GDIConnectIQHTTPProto$ConnectIQHTTPRequest$ResponseType[GDIConnectIQHTTPProto.ConnectIQHTTPRequest.ResponseType.PLAIN_TEXT.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$com$garmin$proto$generated$GDIConnectIQHTTPProto$ConnectIQHTTPRequest$ResponseType[GDIConnectIQHTTPProto.ConnectIQHTTPRequest.ResponseType.URL_ENCODED.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$com$garmin$proto$generated$GDIConnectIQHTTPProto$ConnectIQHTTPRequest$ResponseType[GDIConnectIQHTTPProto.ConnectIQHTTPRequest.ResponseType.JSON.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {}
        // Labels follow this write order, not the version number: VERSION_2 gets 1 and VERSION_1
        // gets 2.
        $SwitchMap$com$garmin$proto$generated$GDIConnectIQHTTPProto$ConnectIQHTTPRequest$Version = new int[GDIConnectIQHTTPProto.ConnectIQHTTPRequest.Version.values().length];
        try {
            $SwitchMap$com$garmin$proto$generated$GDIConnectIQHTTPProto$ConnectIQHTTPRequest$Version[GDIConnectIQHTTPProto.ConnectIQHTTPRequest.Version.VERSION_2.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$com$garmin$proto$generated$GDIConnectIQHTTPProto$ConnectIQHTTPRequest$Version[GDIConnectIQHTTPProto.ConnectIQHTTPRequest.Version.VERSION_1.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        // Only JSON and URL_ENCODED get labels. With ordinals PLAIN_TEXT 0, URL_ENCODED 1, JSON 2
        // and UNDEFINED 3, the table is [0, 2, 1, 0], so PLAIN_TEXT and UNDEFINED reach the
        // default branch.
        $SwitchMap$landario$ContentType = new int[ContentType.values().length];
        try {
            $SwitchMap$landario$ContentType[ContentType.JSON.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$landario$ContentType[ContentType.URL_ENCODED.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
    }
}
