package cassava.stub;

/** The account area's endpoints. */
final class AccountRoutes {
    private AccountRoutes() {
    }

    static void register(StubServer s) {
    }
}
