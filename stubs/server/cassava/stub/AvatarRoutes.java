package cassava.stub;

/** The avatar area's endpoints. */
final class AvatarRoutes {
    private AvatarRoutes() {
    }

    static void register(StubServer s) {
    }
}
