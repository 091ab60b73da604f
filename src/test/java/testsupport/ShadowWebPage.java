/*
 * Lets Robolectric's WebView really load pages on reachable addresses, parse them with jsoup and
 * run them in a Rhino scope built from page.js and the app's added interface objects. loadUrl
 * posts open on the main looper; open makes a new Page, hands the parsed head and body to
 * document.load, runs each script in order, then calls __page.loaded and tells the clients.
 * Scripts call back through Host (__host) for parsing, location, HTTP, timers, hit tests and
 * logging. Host.changed marks the page dirty, so that Page.run posts render once the work ends.
 * render rebuilds one LinearLayout of TextViews from __page.lines and sends taps back to
 * __page.tap by index.
 */
package testsupport;

import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsoluteLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;
import org.jsoup.nodes.TextNode;
import org.mozilla.javascript.BaseFunction;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.Function;
import org.mozilla.javascript.NativeJSON;
import org.mozilla.javascript.NativeObject;
import org.mozilla.javascript.RhinoException;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;
import org.mozilla.javascript.Undefined;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The device's web view, for the pages the app loads (registered in robolectric.properties; the start command and
 * the tests share it). Robolectric's own WebView only records calls. This one loads a page of the app's assets
 * (file:///android_asset/...) or of this machine (http(s) on 127.0.0.1: the instance stand-in), asking the web view's
 * client first (shouldInterceptRequest), and runs the page's own scripts with Rhino on the small DOM of page.js. The
 * objects the app adds with addJavascriptInterface are there by name with their @JavascriptInterface methods;
 * evaluateJavascript and javascript: URLs run in the page (a blank one when none is loaded), their result handed to
 * the callback. The client hears onPageStarted and onPageFinished, the chrome client the progress and the title. The page's text shows as views
 * inside the web view, one a line (a clickable element as a clickable view, named by the element's id), so the
 * driver's screen and tap, and the tests, see and use the page. Pages of other hosts are not loaded (none can be
 * reached here) and stay as Robolectric leaves them.
 */
@Implements(WebView.class)
public class ShadowWebPage extends ShadowWebView {

    /**
     * Shared by Host.http for request headers and by render for the JSON lines.
     */
    private static final Gson GSON = new Gson();

    @RealObject
    private WebView view;
    /**
     * Insertion-ordered and read only when a Page is built, so an object added after a page exists
     * shows up only in the next page; adding a name again replaces its object.
     */
    private final Map<String, Object> interfaces = new LinkedHashMap<>();
    /**
     * All page work is posted here, so loading and scripts happen only when the test runs the main
     * looper, never inside the calling method.
     */
    private final Handler main = new Handler(Looper.getMainLooper());
    /**
     * The current page; null until the first load or script, and set back to null by destroy.
     * Page.run compares against it, so work queued for a replaced page does nothing.
     */
    private Page page;
    /**
     * Made by the first render, added once to the web view and refilled on every later render.
     */
    private LinearLayout shown;

    @Override
    @Implementation
    protected void loadUrl(String url, Map<String, String> headers) {
        // A javascript: URL is never loaded; the text after the prefix runs like
        // evaluateJavascript with no callback, e.g. "javascript:go()" runs "go()".
        if (url.startsWith("javascript:")) {
            evaluateJavascript(url.substring("javascript:".length()), null);
            return;
        }
        // Robolectric's recording happens for every URL, including the hosts this class does not
        // load.
        super.loadUrl(url, headers);
        if (!reachable(Uri.parse(url))) return;
        // The request headers go only to the page's own fetch, not to the fetches of its scripts.
        main.post(() -> open(url, headers));
    }

    @Override
    @Implementation
    protected void addJavascriptInterface(Object object, String name) {
        super.addJavascriptInterface(object, name);
        interfaces.put(name, object);
    }

    @Override
    @Implementation
    protected void removeJavascriptInterface(String name) {
        super.removeJavascriptInterface(name);
        interfaces.remove(name);
    }

    @Override
    @Implementation
    protected void evaluateJavascript(String script, ValueCallback<String> callback) {
        super.evaluateJavascript(script, callback);
        // The script runs later on the main looper, so the callback is called only when the test
        // idles it.
        main.post(() -> {
            // a web view that has loaded nothing holds a blank page (about:blank), where scripts run too
            if (page == null) page = new Page("about:blank");
            Page at = page;
            String result = at.run(cx -> {
                Object value = cx.evaluateString(at.scope, script, "evaluateJavascript", 1, null);
                // undefined, null and functions give "null"; anything else goes through
                // JSON.stringify, e.g. 1+1 gives "2" and 'a' gives "\"a\"". A value JSON cannot
                // represent gives no String and so "null" too.
                Object json = value == null || value instanceof Undefined || value instanceof Function ? null
                        : NativeJSON.stringify(cx, at.scope, value, null, null);
                return json instanceof String ? (String) json : "null";
            });
            // A script error is logged by run, which returns null, so the callback still gets
            // "null".
            if (callback != null) callback.onReceiveValue(result == null ? "null" : result);
        });
    }

    /** The web view takes the frame its parent lays it out in (the engine's part; Robolectric's keeps none). */
    @Implementation
    protected boolean setFrame(int left, int top, int right, int bottom) {
        return ReflectionHelpers.callStaticMethod(WebView.class, "access$601", ClassParameter.from(WebView.class, view),
                ClassParameter.from(int.class, left), ClassParameter.from(int.class, top),
                ClassParameter.from(int.class, right), ClassParameter.from(int.class, bottom));
    }

    @Override
    @Implementation
    protected String getTitle() {
        // Once a page exists its document.title is used, even when that title is empty.
        return page != null ? page.title() : super.getTitle();
    }

    /**
     * Finds the first rendered line whose bounds hold the point, in pixels relative to the layout;
     * null before anything is rendered.
     */
    private View lineAt(float x, float y) {
        for (int i = 0; shown != null && i < shown.getChildCount(); i++) {
            View line = shown.getChildAt(i);
            if (x >= line.getLeft() && x < line.getRight() && y >= line.getTop() && y < line.getBottom()) return line;
        }
        return null;
    }

    @Override
    @Implementation
    protected void destroy() {
        super.destroy();
        // With page cleared, pending timers and click handlers of the old page find it stale in
        // Page.run and do nothing.
        page = null;
    }

    /** Whether the web view can reach the address here: the app's assets, or a server on this machine. */
    private static boolean reachable(Uri uri) {
        // A missing path becomes the text "null", which fails the asset prefix test.
        if ("file".equals(uri.getScheme())) return String.valueOf(uri.getPath()).startsWith("/android_asset/");
        if (!"http".equals(uri.getScheme()) && !"https".equals(uri.getScheme())) return false;
        try {
            return InetAddress.getByName(uri.getHost()).isLoopbackAddress();
        } catch (IOException e) {
            return false;
        }
    }

    private void open(String url, Map<String, String> headers) {
        WebViewClient client = getWebViewClient();
        // The order below is the one clients see: started, fetch, scripts, loaded, finished,
        // progress 100, title.
        if (client != null) client.onPageStarted(view, url, null);
        // A failed fetch gives empty text with status 0; the status is not checked, so an empty
        // document is still loaded.
        Response response = fetch("GET", url, headers, null);
        Document html = Jsoup.parse(response.text, url);
        // Replacing page here makes timers and taps of the previous page stale.
        page = new Page(url);
        Page at = page;
        at.run(cx -> {
            Function load = (Function) ((Scriptable) at.scope.get("document", at.scope)).get("load", at.scope);
            JsonObject tree = new JsonObject();
            tree.add("head", tree(html.head().childNodes()));
            tree.add("body", tree(html.body().childNodes()));
            Scriptable document = (Scriptable) at.scope.get("document", at.scope);
            // document.load gets the tree as a JSON string and jsoup's title as its two arguments.
            load.call(cx, at.scope, document, new Object[]{tree.toString(), html.title()});
            return null;
        });
        // Scripts run in document order, each in its own run, so one that throws is logged and the
        // next still runs. An external src is resolved against the page URL and fetched through
        // fetch, so the client may answer it; a failed fetch runs as an empty script.
        for (Element script : html.select("script")) {
            String source = script.hasAttr("src") ? fetch("GET", script.absUrl("src"), null, null).text : script.data();
            at.run(cx -> cx.evaluateString(at.scope, source, url, 1, null));
        }
        at.run(cx -> ((Function) ((Scriptable) at.scope.get("__page", at.scope)).get("loaded", at.scope))
                .call(cx, at.scope, at.scope, new Object[0]));
        if (client != null) client.onPageFinished(view, url);
        WebChromeClient chrome = getWebChromeClient();
        if (chrome != null) {
            chrome.onProgressChanged(view, 100);
            // The title is read after the scripts have run, so a title set by a script is the one
            // reported.
            chrome.onReceivedTitle(view, at.title());
        }
    }

    /** A parsed tree for page.js: a text, or {t: tag, a: {attributes}, c: [children]}. */
    private static JsonArray tree(List<Node> nodes) {
        JsonArray out = new JsonArray();
        for (Node n : nodes) {
            if (n instanceof TextNode) {
                out.add(((TextNode) n).getWholeText());
            } else if (n instanceof Element) {
                Element e = (Element) n;
                JsonObject attributes = new JsonObject();
                e.attributes().forEach(a -> attributes.addProperty(a.getKey(), a.getValue()));
                JsonObject element = new JsonObject();
                element.addProperty("t", e.tagName());
                element.add("a", attributes);
                // A script element gets no children, so page.js never sees script source; open
                // runs those scripts itself.
                element.add("c", e.tagName().equals("script") ? new JsonArray() : tree(e.childNodes()));
                out.add(element);
            }
        }
        return out;
    }

    /**
     * Status 0 means nothing was fetched: the address is unreachable or reading failed.
     */
    private static final class Response {
        final int status;
        final String text;

        Response(int status, String text) {
            this.status = status;
            this.text = text;
        }
    }

    /** A request of the page: the client may answer it; else the app's assets or this machine do. */
    private Response fetch(String method, String url, Map<String, String> headers, String body) {
        Uri uri = Uri.parse(url);
        try {
            WebViewClient client = getWebViewClient();
            // The client is asked first, for every request, including scripts and HTTP calls from
            // the page.
            WebResourceResponse intercepted = client == null ? null : client.shouldInterceptRequest(view, request(uri, method, headers));
            if (intercepted != null && intercepted.getData() != null) {
                // An intercepted response with no status code counts as 200; one with no data
                // falls through to the normal load.
                int status = intercepted.getStatusCode() == 0 ? 200 : intercepted.getStatusCode();
                return new Response(status, read(intercepted.getData()));
            }
            // Checked after the client, so the client can answer addresses this class cannot
            // reach.
            if (!reachable(uri)) return new Response(0, "");
            if ("file".equals(uri.getScheme())) {
                try (InputStream in = view.getContext().getAssets().open(uri.getPath().substring("/android_asset/".length()))) {
                    return new Response(200, read(in));
                }
            }
            HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
            c.setRequestMethod(method);
            if (headers != null) headers.forEach(c::setRequestProperty);
            if (body != null) {
                c.setDoOutput(true);
                try (OutputStream out = c.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
            }
            int status = c.getResponseCode();
            // For 400 and above the error body is read; when there is none the text is empty.
            InputStream in = status >= 400 ? c.getErrorStream() : c.getInputStream();
            return new Response(status, in == null ? "" : read(in));
        } catch (IOException e) {
            return new Response(0, "");
        }
    }

    /**
     * Every request is reported as a main-frame request without a gesture or redirect, whichever
     * resource it is for.
     */
    private WebResourceRequest request(Uri uri, String method, Map<String, String> headers) {
        return new WebResourceRequest() {
            @Override public Uri getUrl() { return uri; }
            @Override public boolean isForMainFrame() { return true; }
            @Override public boolean isRedirect() { return false; }
            @Override public boolean hasGesture() { return false; }
            @Override public String getMethod() { return method; }
            @Override public Map<String, String> getRequestHeaders() { return headers != null ? headers : new HashMap<>(); }
        };
    }

    /**
     * Reads the whole stream and decodes it as UTF-8, whatever charset the response declares.
     */
    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toString(StandardCharsets.UTF_8);
    }

    /** One loaded page: its script scope (window), on the main thread. */
    private final class Page {
        final String url;
        final ScriptableObject scope;
        /**
         * Maps a timer id to its posted runnable, so cancel can take that runnable off the
         * handler.
         */
        private final Map<Integer, Runnable> timers = new HashMap<>();
        /**
         * Ids start at 1 and count up per page.
         */
        private int nextTimer = 1;
        /**
         * Set by Host.changed during script work; run clears it and posts one render.
         */
        private boolean changed;

        Page(String url) {
            this.url = url;
            Context cx = enter();
            try {
                // The order matters: __host and the interfaces are in the scope before page.js
                // runs, so page.js can use them at load.
                scope = cx.initStandardObjects();
                ScriptableObject.putProperty(scope, "__host", Context.javaToJS(new Host(this), scope));
                for (Map.Entry<String, Object> i : interfaces.entrySet()) {
                    ScriptableObject.putProperty(scope, i.getKey(), bridge(scope, i.getValue()));
                }
                try (InputStream in = ShadowWebPage.class.getResourceAsStream("page.js")) {
                    cx.evaluateString(scope, read(in), "page.js", 1, null);
                }
            } catch (IOException e) {
                // Reading page.js failing makes the page unusable, so the error is thrown from the
                // constructor.
                throw new IllegalStateException(e);
            } finally {
                Context.exit();
            }
        }

        String title() {
            enter();
            try {
                Object title = ScriptableObject.getProperty((Scriptable) scope.get("document", scope), "title");
                // Any non-string title, or none, gives "".
                return title instanceof CharSequence ? title.toString() : "";
            } finally {
                Context.exit();
            }
        }

        /** Runs script work in the page; a script error goes to the log, as a web view's console shows it. */
        <T> T run(java.util.function.Function<Context, T> work) {
            // A page that is no longer the current one runs nothing and returns null.
            if (page != this) return null;
            Context cx = enter();
            try {
                return work.apply(cx);
            } catch (RhinoException e) {
                System.err.println("web view " + url + ": " + e.details() + " (" + e.sourceName() + ":" + e.lineNumber() + ")");
                return null;
            } finally {
                Context.exit();
                if (changed) {
                    changed = false;
                    // Posted rather than called, so render runs after the current work has left
                    // the context.
                    main.post(ShadowWebPage.this::render);
                }
            }
        }
    }

    /**
     * Every enter here is paired with Context.exit in a finally. Level -1 makes Rhino interpret
     * rather than compile, and turning off primitive wrapping makes Java strings and numbers reach
     * scripts as JS primitives.
     */
    private static Context enter() {
        Context cx = Context.enter();
        cx.setOptimizationLevel(-1);
        cx.setLanguageVersion(Context.VERSION_ES6);
        cx.getWrapFactory().setJavaPrimitiveWrap(false);
        return cx;
    }

    /** An object the app added: its @JavascriptInterface methods, as the page calls them. */
    private static Scriptable bridge(Scriptable scope, Object target) {
        NativeObject object = new NativeObject();
        object.setPrototype(ScriptableObject.getObjectPrototype(scope));
        // Only public methods carrying @JavascriptInterface are exposed, under their plain names.
        for (Method m : target.getClass().getMethods()) {
            if (!m.isAnnotationPresent(JavascriptInterface.class)) continue;
            m.setAccessible(true);
            object.put(m.getName(), object, new BaseFunction() {
                @Override
                public Object call(Context cx, Scriptable scope, Scriptable thisObj, Object[] args) {
                    try {
                        Class<?>[] types = m.getParameterTypes();
                        Object[] values = new Object[types.length];
                        for (int i = 0; i < types.length; i++) {
                            // Missing arguments become null and extra ones are ignored; each value
                            // is converted to the parameter's type.
                            values[i] = i < args.length ? Context.jsToJava(args[i], types[i]) : null;
                        }
                        return Context.javaToJS(m.invoke(target, values), scope);
                    } catch (ReflectiveOperationException e) {
                        // An exception thrown by the Java method reaches the script as a script
                        // error carrying that cause.
                        throw Context.throwAsScriptRuntimeEx(e.getCause() != null ? e.getCause() : e);
                    }
                }
            });
        }
        return object;
    }

    /** The host functions page.js uses. */
    public final class Host {
        private final Page page;

        Host(Page page) {
            this.page = page;
        }

        public String parse(String html) {
            // Gives the same tree shape as open uses, for the children of a parsed body fragment.
            return tree(Jsoup.parseBodyFragment(html).body().childNodes()).toString();
        }

        public String location() {
            Uri uri = Uri.parse(page.url);
            String origin = "file".equals(uri.getScheme()) ? "file://" : uri.getScheme() + "://" + uri.getEncodedAuthority();
            JsonObject l = new JsonObject();
            l.addProperty("href", page.url);
            l.addProperty("protocol", uri.getScheme() + ":");
            l.addProperty("host", uri.getEncodedAuthority() == null ? "" : uri.getEncodedAuthority());
            l.addProperty("hostname", uri.getHost() == null ? "" : uri.getHost());
            l.addProperty("port", uri.getPort() < 0 ? "" : String.valueOf(uri.getPort()));
            l.addProperty("pathname", uri.getPath());
            l.addProperty("search", uri.getQuery() == null ? "" : "?" + uri.getEncodedQuery());
            l.addProperty("hash", uri.getFragment() == null ? "" : "#" + uri.getEncodedFragment());
            l.addProperty("origin", origin);
            return l.toString();
        }

        public String http(String method, String url, String headers, String body) {
            Map<String, String> h = new LinkedHashMap<>();
            for (Map.Entry<String, JsonElement> e : GSON.fromJson(headers, JsonObject.class).entrySet()) {
                h.put(e.getKey(), e.getValue().getAsString());
            }
            String absolute;
            try {
                absolute = new URL(new URL(page.url), url).toString();
            } catch (IOException e) {
                absolute = url;
            }
            Response r = fetch(method.toUpperCase(), absolute, h, body);
            JsonObject out = new JsonObject();
            out.addProperty("status", r.status);
            out.addProperty("text", r.text);
            return out.toString();
        }

        /**
         * The delay is cut to whole milliseconds. The runnable removes itself before calling fn,
         * so a later cancel of the same id does nothing.
         */
        public int timeout(Function fn, double ms) {
            int id = page.nextTimer++;
            Runnable run = () -> {
                page.timers.remove(id);
                page.run(cx -> fn.call(cx, page.scope, page.scope, new Object[0]));
            };
            page.timers.put(id, run);
            main.postDelayed(run, (long) ms);
            return id;
        }

        public void cancel(double id) {
            // Ids come from scripts as numbers, hence the cast; an unknown or finished id is
            // ignored.
            Runnable run = page.timers.remove((int) id);
            if (run != null) main.removeCallbacks(run);
        }

        /** The element shown at a point of the page (in dp, as CSS pixels), by its index in the last render. */
        public int at(double x, double y) {
            // Example: with density 2, the point (10, 30) is looked up at (20, 60) pixels; -1
            // means no line there.
            float density = view.getResources().getDisplayMetrics().density;
            View line = lineAt((float) (x * density), (float) (y * density));
            return line == null ? -1 : shown.indexOfChild(line);
        }

        public void log(String message) {
            System.out.println("web view console: " + message);
        }

        public void changed() {
            page.changed = true;
        }
    }

    /** Shows the page's lines as views inside the web view. */
    private void render() {
        // The page is captured now; if it is replaced or a script fails, run returns null and the
        // old views stay.
        Page at = page;
        if (at == null) return;
        String json = at.run(cx -> (String) ((Function) ((Scriptable) at.scope.get("__page", at.scope)).get("lines", at.scope))
                .call(cx, at.scope, at.scope, new Object[0]));
        if (json == null) return;
        if (shown == null) {
            // A touch goes to the web view as a whole: its touch listener first, then the page, where the element
            // under the finger gets the click when the finger lifts.
            shown = new LinearLayout(view.getContext()) {
                @Override
                public boolean onInterceptTouchEvent(MotionEvent event) {
                    // Every touch stops at the layout, so the lines never handle touches
                    // themselves.
                    return true;
                }

                @Override
                public boolean onTouchEvent(MotionEvent event) {
                    View.OnTouchListener listener = getOnTouchListener();
                    if (listener != null && listener.onTouch(view, event)) return true;
                    View line = lineAt(event.getX(), event.getY());
                    // A click fires only when the finger lifts over a clickable line; moves and
                    // downs are consumed without one.
                    if (event.getActionMasked() == MotionEvent.ACTION_UP && line != null && line.hasOnClickListeners()) {
                        line.performClick();
                    }
                    return true;
                }
            };
            shown.setOrientation(LinearLayout.VERTICAL);
            view.addView(shown, new AbsoluteLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, 0, 0));
        }
        // Rebuilt from scratch, so view index i matches entry i of __page.lines, the index that
        // tap and at use.
        shown.removeAllViews();
        JsonArray lines = GSON.fromJson(json, JsonArray.class);
        for (int i = 0; i < lines.size(); i++) {
            JsonObject line = lines.get(i).getAsJsonObject();
            TextView text = new TextView(view.getContext());
            text.setText(line.get("text").getAsString());
            // Padding is in pixels, not dp.
            text.setPadding(16, 8, 16, 8);
            text.setTextColor(color(line.get("fg").getAsString(), Color.BLACK));
            text.setBackgroundColor(color(line.get("bg").getAsString(), Color.TRANSPARENT));
            // The element's id becomes the content description, so tests can find the line by it.
            if (!line.get("id").getAsString().isEmpty()) text.setContentDescription(line.get("id").getAsString());
            if (line.get("click").getAsBoolean()) {
                int index = i;
                // An element marked off is shown disabled but keeps its click listener.
                text.setEnabled(!line.get("off").getAsBoolean());
                text.setOnClickListener(v -> at.run(cx -> ((Function) ((Scriptable) at.scope.get("__page", at.scope))
                        .get("tap", at.scope)).call(cx, at.scope, at.scope, new Object[]{index})));
            }
            shown.addView(text);
        }
        // Before the web view has been laid out, the screen width is used.
        int width = view.getWidth() > 0 ? view.getWidth() : view.getResources().getDisplayMetrics().widthPixels;
        shown.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // Measured and laid out by hand, so the line bounds used by lineAt and at are set at once.
        // The height is at least the web view's.
        shown.layout(0, 0, width, Math.max(shown.getMeasuredHeight(), view.getHeight()));
    }

    /**
     * An empty or unparseable CSS color gives the default, e.g. "" for fg gives black.
     */
    private static int color(String css, int otherwise) {
        try {
            return css.isEmpty() ? otherwise : Color.parseColor(css);
        } catch (IllegalArgumentException e) {
            return otherwise;
        }
    }
}
