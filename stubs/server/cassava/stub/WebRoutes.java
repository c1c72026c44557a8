package cassava.stub;

/** The web area's endpoints. */
final class WebRoutes {
    private WebRoutes() {
    }

    static void register(StubServer s) {
    }
}
