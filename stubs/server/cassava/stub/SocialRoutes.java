package cassava.stub;

/** The social area's endpoints. */
final class SocialRoutes {
    private SocialRoutes() {
    }

    static void register(StubServer s) {
    }
}
