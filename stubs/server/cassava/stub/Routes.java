package cassava.stub;

/** Registers every endpoint the app calls, area by area. */
final class Routes {
    private Routes() {
    }

    static void register(StubServer s) {
        // Task filters: the groups the task lists can be filtered by, with their default items.
        s.get("quests/filters", c -> s.state.seed.get("filters"));
        HomeRoutes.register(s);
        AccountRoutes.register(s);
        TaskRoutes.register(s);
        StepRoutes.register(s);
        MiningRoutes.register(s);
        WalletRoutes.register(s);
        AvatarRoutes.register(s);
        SocialRoutes.register(s);
    }
}
