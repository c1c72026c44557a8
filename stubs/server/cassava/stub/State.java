package cassava.stub;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/** The stub server's in-memory state: the seed content and the users who signed up. */
public final class State {
    public final JsonObject seed;
    public final List<User> users = new ArrayList<>();

    State(JsonObject seed) {
        this.seed = seed;
    }

    public User userByToken(String token) {
        if (token == null || token.isEmpty()) return null;
        for (User u : users) if (token.equals(u.token)) return u;
        return null;
    }

    public User userByEmail(String email) {
        for (User u : users) if (u.email != null && u.email.equalsIgnoreCase(email)) return u;
        return null;
    }

    /** Creates a user and signs them in. */
    public User addUser(String email) {
        User u = new User();
        u.id = 1000 + users.size();
        u.email = email;
        u.token = UUID.randomUUID().toString();
        u.referralCode = "C" + u.id;
        users.add(u);
        return u;
    }
}
