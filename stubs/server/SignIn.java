// Stand-in for the instance server the app is a client of: the sign-in service.
// A plain OAuth 2 authorization-code service (with PKCE when the client sends a challenge) as the
// app's AppAuth flow uses it: /oauth_auth.do shows a user/password form and redirects to the
// client's redirect_uri with a code; /oauth_token.do exchanges codes and refresh tokens (and, for
// scripted sign-in, the password grant); /oauth_revoke_token.do and /logout.do end sessions.
package server;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class SignIn {
    static final long ACCESS_TOKEN_SECONDS = 1800;
    static final String BROWSER_COOKIE = "glide_session_store";
    static final String API_COOKIE = "JSESSIONID";

    /** A signed-in user: one per token grant, shared by its access token, refresh token and cookie. */
    static final class Session {
        final String id;
        final JsonObject user;
        String accessToken, refreshToken;
        long accessExpires;
        String impersonating;

        Session(String id, JsonObject user) {
            this.id = id;
            this.user = user;
        }

        /** The user the session acts as (the impersonated one, when set). */
        String userName() {
            return impersonating != null ? impersonating : Store.str(user, "user_name");
        }
    }

    private static final class Code {
        final JsonObject user;
        final String redirectUri, challenge, method;
        final long expires;

        Code(JsonObject user, String redirectUri, String challenge, String method) {
            this.user = user;
            this.redirectUri = redirectUri;
            this.challenge = challenge;
            this.method = method;
            this.expires = System.currentTimeMillis() + 120_000;
        }
    }

    private final Store store;
    private final Map<String, Session> byAccess = new ConcurrentHashMap<>();
    private final Map<String, Session> byRefresh = new ConcurrentHashMap<>();
    private final Map<String, Session> byCookie = new ConcurrentHashMap<>();
    /** Browser (login page) sessions: cookie value -> user. */
    private final Map<String, JsonObject> browser = new ConcurrentHashMap<>();
    private final Map<String, Code> codes = new ConcurrentHashMap<>();

    SignIn(Store store) {
        this.store = store;
    }

    /** The session of an API request: bearer token first, then the session cookie. */
    Session session(Json.Req r) {
        String auth = r.header("Authorization");
        if (auth != null && auth.startsWith("Bearer ")) {
            Session s = byAccess.get(auth.substring(7).trim());
            if (s != null && s.accessExpires > System.currentTimeMillis()) {
                if (r.cookie(API_COOKIE) == null || !s.id.equals(r.cookie(API_COOKIE))) {
                    byCookie.put(s.id, s);
                    r.responseHeaders.put("Set-Cookie", API_COOKIE + "=" + s.id + "; Path=/; HttpOnly");
                }
                return s;
            }
            return null;
        }
        String c = r.cookie(API_COOKIE);
        return c != null ? byCookie.get(c) : null;
    }

    /**
     * Whether the request carries a re-authentication (its Reauth-Token header): a current access token that the
     * same user got from signing in again, not the request's own.
     */
    boolean reauthenticated(Json.Req r, Session s) {
        String token = r.header("Reauth-Token");
        Session again = token == null ? null : byAccess.get(token.trim());
        return again != null && again != s && again.accessExpires > System.currentTimeMillis()
                && Store.str(again.user, "user_name").equals(Store.str(s.user, "user_name"));
    }

    /** GET/POST /oauth_auth.do */
    void authorize(Json.Req r) throws IOException {
        Map<String, List<String>> p = r.method.equals("POST") ? r.form() : r.query;
        // The authorization request is not checked for response_type or client_id in this stub.
        // The OAuth 2 standard requires both, requires response_type to be "code" for this flow,
        // and binds the issued code to that client.
        String redirectUri = Json.first(p, "redirect_uri");
        String browserCookie = r.cookie(BROWSER_COOKIE);
        if ("true".equals(Json.first(p, "logoutfirst")) && browserCookie != null && r.method.equals("GET")) {
            browser.remove(browserCookie);
            browserCookie = null;
        }
        if (redirectUri == null) {
            // the logout page (logoutfirst) without a client to return to
            if ("true".equals(Json.first(p, "logoutfirst"))) {
                r.html(200, page("Signed out", "<p>You are signed out.</p>"));
            } else {
                r.html(400, page("Sign in", "<p>Missing redirect_uri.</p>"));
            }
            return;
        }
        JsonObject user = null;
        String error = null;
        if (r.method.equals("POST")) {
            JsonObject candidate = store.user(Json.first(p, "user_name"));
            if (candidate != null && String.valueOf(Store.str(candidate, "password")).equals(Json.first(p, "user_password"))) {
                user = candidate;
                String cookie = store.newId();
                browser.put(cookie, user);
                r.responseHeaders.put("Set-Cookie", BROWSER_COOKIE + "=" + cookie + "; Path=/; HttpOnly");
            } else {
                error = "User name or password invalid";
            }
        } else if (browserCookie != null && browser.containsKey(browserCookie)
                && !"true".equals(Json.first(p, "reauth")) && !"true".equals(Json.first(p, "force_local_login"))) {
            user = browser.get(browserCookie);
        }
        if (user == null) {
            r.html(error == null ? 200 : 401, loginForm(p, error));
            return;
        }
        String code = store.newId();
        codes.put(code, new Code(user, redirectUri, Json.first(p, "code_challenge"), Json.first(p, "code_challenge_method")));
        StringBuilder to = new StringBuilder(redirectUri).append(redirectUri.contains("?") ? "&" : "?")
                .append("code=").append(enc(code));
        String state = Json.first(p, "state");
        if (state != null) {
            to.append("&state=").append(enc(state));
        }
        r.redirect(to.toString());
    }

    /** POST /oauth_token.do */
    void token(Json.Req r) throws IOException {
        Map<String, List<String>> p = r.form();
        String grant = Json.first(p, "grant_type");
        JsonObject user = null;
        Session session = null;
        if ("authorization_code".equals(grant)) {
            Code c = codes.remove(String.valueOf(Json.first(p, "code")));
            // The code is matched on expiry, redirect_uri and the PKCE verifier, but not on
            // client_id. The OAuth 2 standard has the token endpoint make sure the code was issued
            // to the client that redeems it.
            if (c != null && c.expires > System.currentTimeMillis()
                    && c.redirectUri.equals(Json.first(p, "redirect_uri")) && pkceOk(c, Json.first(p, "code_verifier"))) {
                user = c.user;
            }
        } else if ("refresh_token".equals(grant)) {
            session = byRefresh.get(String.valueOf(Json.first(p, "refresh_token")));
        } else if ("password".equals(grant)) {
            JsonObject candidate = store.user(Json.first(p, "username"));
            if (candidate != null && String.valueOf(Store.str(candidate, "password")).equals(Json.first(p, "password"))) {
                user = candidate;
            }
        } else {
            r.json(400, Json.o("error", "unsupported_grant_type"));
            return;
        }
        if (user == null && session == null) {
            // A rejected grant is answered with 401 in this stub. The OAuth 2 standard answers
            // invalid_grant with 400 and keeps 401 for a failed client authentication.
            r.json(401, Json.o("error", "invalid_grant", "error_description", "access_denied"));
            return;
        }
        if (session == null) {
            session = new Session(store.newId(), user);
        } else {
            byAccess.remove(session.accessToken);
            byRefresh.remove(session.refreshToken);
        }
        session.accessToken = store.newId();
        session.refreshToken = store.newId();
        session.accessExpires = System.currentTimeMillis() + ACCESS_TOKEN_SECONDS * 1000;
        byAccess.put(session.accessToken, session);
        byRefresh.put(session.refreshToken, session);
        byCookie.put(session.id, session);
        r.json(200, Json.o("access_token", session.accessToken, "refresh_token", session.refreshToken,
                "scope", "useraccount", "token_type", "Bearer", "expires_in", ACCESS_TOKEN_SECONDS));
    }

    /** GET/POST /oauth_revoke_token.do?token= */
    void revoke(Json.Req r) throws IOException {
        String token = r.q("token");
        if (token == null && r.method.equals("POST")) {
            token = Json.first(r.form(), "token");
        }
        Session s = token == null ? null : byAccess.remove(token);
        Session s2 = token == null ? null : byRefresh.remove(token);
        if (s != null) {
            s.accessToken = null;
        }
        if (s2 != null) {
            end(s2);
        }
        r.json(200, new JsonObject());
    }

    /** GET /logout.do: ends the API session of the cookie or bearer token, and the browser session. */
    void logout(Json.Req r) throws IOException {
        Session s = session(r);
        if (s == null && r.cookie(API_COOKIE) != null) {
            s = byCookie.get(r.cookie(API_COOKIE));
        }
        if (s != null) {
            end(s);
        }
        if (r.cookie(BROWSER_COOKIE) != null) {
            browser.remove(r.cookie(BROWSER_COOKIE));
        }
        r.responseHeaders.put("Set-Cookie", API_COOKIE + "=; Path=/; Max-Age=0");
        r.html(200, page("Signed out", "<p>You are signed out.</p>"));
    }

    void end(Session s) {
        byCookie.remove(s.id);
        if (s.accessToken != null) {
            byAccess.remove(s.accessToken);
        }
        if (s.refreshToken != null) {
            byRefresh.remove(s.refreshToken);
        }
    }

    private static boolean pkceOk(Code c, String verifier) {
        if (c.challenge == null) {
            return true;
        }
        if (verifier == null) {
            return false;
        }
        if ("S256".equals(c.method)) {
            try {
                byte[] d = MessageDigest.getInstance("SHA-256").digest(verifier.getBytes(StandardCharsets.US_ASCII));
                return Base64.getUrlEncoder().withoutPadding().encodeToString(d).equals(c.challenge);
            } catch (Exception e) {
                return false;
            }
        }
        return verifier.equals(c.challenge);
    }

    private static String loginForm(Map<String, List<String>> p, String error) {
        StringBuilder hidden = new StringBuilder();
        for (Map.Entry<String, List<String>> e : p.entrySet()) {
            if (e.getKey().equals("user_name") || e.getKey().equals("user_password")) {
                continue;
            }
            for (String v : e.getValue()) {
                hidden.append("<input type=\"hidden\" name=\"").append(Json.escapeHtml(e.getKey()))
                        .append("\" value=\"").append(Json.escapeHtml(v)).append("\">");
            }
        }
        return page("Sign in", (error != null ? "<p id=\"error\">" + Json.escapeHtml(error) + "</p>" : "")
                + "<form method=\"post\" action=\"/oauth_auth.do\">" + hidden
                + "<label>User name <input id=\"user_name\" name=\"user_name\" autocomplete=\"username\"></label><br>"
                + "<label>Password <input id=\"user_password\" name=\"user_password\" type=\"password\"></label><br>"
                + "<button id=\"sysverb_login\" type=\"submit\">Log in</button></form>");
    }

    static String page(String title, String body) {
        return "<!DOCTYPE html><html><head><meta name=\"viewport\" content=\"width=device-width\"><title>"
                + Json.escapeHtml(title) + "</title></head><body><h1>" + Json.escapeHtml(title) + "</h1>" + body + "</body></html>";
    }

    private static String enc(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8);
    }
}
