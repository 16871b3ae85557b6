package app.json;

public final class JsonElementCompanion {
    /**
     * Returns ApiRequest.INSTANCE, the class named on JsonElement's annotation.
     */
    public final ah.b serializer() {
        return ApiRequest.INSTANCE;
    }
}
