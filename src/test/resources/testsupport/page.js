// The page's side of testsupport.ShadowWebPage, the device's web view here: a small DOM (elements, text, style,
// click events), document, window, timers, console and XMLHttpRequest for a page's own scripts, over the host
// functions that ShadowWebPage hands in as __host. Not a browser: what the app's pages use.
(function (window, host) {
  function Node(type, name) {
    this.nodeType = type;
    this.nodeName = name;
    this.childNodes = [];
    this.parentNode = null;
  }

  function Text(data) {
    Node.call(this, 3, '#text');
    this.data = String(data);
  }
  Text.prototype = Object.create(Node.prototype);
  Object.defineProperty(Text.prototype, 'textContent', {
    get: function () { return this.data; },
    set: function (v) { this.data = String(v); }
  });

  function Element(tag) {
    Node.call(this, 1, tag.toUpperCase());
    this.tagName = this.nodeName;
    this.attributes = {};
    this.style = {};
    this.listeners = {};
    this.value = '';
  }
  Element.prototype = Object.create(Node.prototype);

  function prop(name, get, set) {
    Object.defineProperty(Element.prototype, name, { get: get, set: set });
  }
  function attr(name, key) {
    prop(name, function () { return this.attributes[key] || ''; }, function (v) { this.attributes[key] = String(v); });
  }
  attr('id', 'id');
  attr('className', 'class');
  attr('title', 'title');
  attr('href', 'href');
  prop('children', function () { return this.childNodes.filter(function (n) { return n.nodeType === 1; }); });
  prop('firstChild', function () { return this.childNodes[0] || null; });
  prop('textContent', function () {
    return this.childNodes.map(function (n) { return n.textContent; }).join('');
  }, function (v) {
    this.childNodes.forEach(function (n) { n.parentNode = null; });
    this.childNodes = [];
    if (v !== null && v !== undefined && String(v) !== '') { this.appendChild(new Text(v)); }
  });
  prop('innerText', function () { return this.textContent; }, function (v) { this.textContent = v; });
  prop('innerHTML', function () { return this.textContent; }, function (v) {
    this.textContent = '';
    build(this, JSON.parse(host.parse(String(v))));
  });
  prop('hidden', function () { return 'hidden' in this.attributes; }, function (v) {
    if (v) { this.attributes.hidden = ''; } else { delete this.attributes.hidden; }
  });

  Element.prototype.getAttribute = function (name) { return name in this.attributes ? this.attributes[name] : null; };
  Element.prototype.setAttribute = function (name, v) {
    this.attributes[name] = String(v);
    if (name === 'style') { this.style = parseStyle(String(v)); }
    if (/^on/.test(name)) { this[name] = new Function('event', String(v)); }
  };
  Element.prototype.removeAttribute = function (name) { delete this.attributes[name]; };
  Element.prototype.appendChild = function (child) {
    if (child.parentNode) { child.parentNode.removeChild(child); }
    child.parentNode = this;
    this.childNodes.push(child);
    host.changed();
    return child;
  };
  Element.prototype.insertBefore = function (child, before) {
    if (!before) { return this.appendChild(child); }
    if (child.parentNode) { child.parentNode.removeChild(child); }
    child.parentNode = this;
    this.childNodes.splice(this.childNodes.indexOf(before), 0, child);
    host.changed();
    return child;
  };
  Element.prototype.removeChild = function (child) {
    var i = this.childNodes.indexOf(child);
    if (i >= 0) { this.childNodes.splice(i, 1); child.parentNode = null; host.changed(); }
    return child;
  };
  Element.prototype.remove = function () { if (this.parentNode) { this.parentNode.removeChild(this); } };
  Element.prototype.addEventListener = function (type, fn) { (this.listeners[type] = this.listeners[type] || []).push(fn); };
  Element.prototype.removeEventListener = function (type, fn) {
    var list = this.listeners[type] || [];
    if (list.indexOf(fn) >= 0) { list.splice(list.indexOf(fn), 1); }
  };
  // The event goes to the target and up through its parents, until a handler stops it.
  Element.prototype.dispatchEvent = function (event) {
    event.target = event.target || this;
    for (var node = this; node && !event.stopped; node = node.parentNode) {
      event.currentTarget = node;
      var handlers = (node.listeners && node.listeners[event.type] || []).slice();
      if (typeof node['on' + event.type] === 'function') { handlers.unshift(node['on' + event.type]); }
      for (var i = 0; i < handlers.length; i++) { handlers[i].call(node, event); }
    }
    return !event.defaultPrevented;
  };
  Element.prototype.click = function () {
    if (!this.disabled) { this.dispatchEvent(newEvent('click')); }
  };
  Element.prototype.matches = function (selector) {
    var s = selector.trim();
    if (s === '*') { return true; }
    if (s.charAt(0) === '#') { return this.id === s.substring(1); }
    if (s.charAt(0) === '.') { return (' ' + this.className + ' ').indexOf(' ' + s.substring(1) + ' ') >= 0; }
    return this.tagName === s.toUpperCase();
  };
  Element.prototype.querySelectorAll = function (selector) {
    var out = [];
    (function walk(node) {
      node.children.forEach(function (c) {
        if (c.matches(selector)) { out.push(c); }
        walk(c);
      });
    })(this);
    return out;
  };
  Element.prototype.querySelector = function (selector) { return this.querySelectorAll(selector)[0] || null; };
  Element.prototype.getElementsByTagName = function (tag) { return this.querySelectorAll(tag); };
  Element.prototype.getElementsByClassName = function (name) { return this.querySelectorAll('.' + name); };

  function newEvent(type) {
    return {
      type: type, target: null, currentTarget: null, stopped: false, defaultPrevented: false,
      stopPropagation: function () { this.stopped = true; },
      preventDefault: function () { this.defaultPrevented = true; }
    };
  }

  function parseStyle(text) {
    var style = {};
    text.split(';').forEach(function (rule) {
      var i = rule.indexOf(':');
      if (i > 0) {
        var name = rule.substring(0, i).trim().replace(/-([a-z])/g, function (m, c) { return c.toUpperCase(); });
        style[name] = rule.substring(i + 1).trim();
      }
    });
    return style;
  }

  // A parsed tree from the host: a text, or {t: tag, a: {attributes}, c: [children]}.
  function build(parent, nodes) {
    nodes.forEach(function (n) {
      if (typeof n === 'string') {
        parent.appendChild(new Text(n));
        return;
      }
      var element = document.createElement(n.t);
      Object.keys(n.a).forEach(function (k) { element.setAttribute(k, n.a[k]); });
      if ('value' in n.a) { element.value = n.a.value; }
      if ('disabled' in n.a) { element.disabled = true; }
      parent.appendChild(element);
      build(element, n.c);
    });
  }

  var document = new Element('#document');
  document.nodeType = 9;
  document.documentElement = document.appendChild(new Element('html'));
  document.head = document.documentElement.appendChild(new Element('head'));
  document.body = document.documentElement.appendChild(new Element('body'));
  document.title = '';
  document.readyState = 'loading';
  document.createElement = function (tag) { return new Element(tag); };
  document.createTextNode = function (data) { return new Text(data); };
  document.elementFromPoint = function (x, y) { return shown[host.at(x, y)] || null; };
  document.getElementById = function (id) {
    return document.querySelector('#' + id);
  };
  document.load = function (json, title) {
    var tree = JSON.parse(json);
    build(document.head, tree.head);
    build(document.body, tree.body);
    document.title = title;
  };

  window.window = window;
  window.self = window;
  window.document = document;
  window.Node = Node;
  window.Element = Element;
  window.location = JSON.parse(host.location());
  window.navigator = { userAgent: 'Android WebView', language: 'en-US' };
  window.console = {
    log: function () { host.log(Array.prototype.join.call(arguments, ' ')); }
  };
  window.console.info = window.console.warn = window.console.error = window.console.debug = window.console.log;
  window.listeners = {};
  window.addEventListener = function (type, fn) { (window.listeners[type] = window.listeners[type] || []).push(fn); };
  window.removeEventListener = function () {};
  window.setTimeout = function (fn, ms) { return host.timeout(function () { fn(); }, ms || 0); };
  window.setInterval = window.setTimeout;
  window.clearTimeout = window.clearInterval = function (id) { host.cancel(id || 0); };
  window.alert = function (message) { host.log('alert: ' + message); };

  // Requests go through the web view's client first (shouldInterceptRequest), then to this machine.
  window.XMLHttpRequest = function () {
    this.readyState = 0;
    this.status = 0;
    this.responseText = '';
    this.headers = {};
  };
  window.XMLHttpRequest.prototype.open = function (method, url, async) {
    this.method = method;
    this.url = url;
    this.async = async !== false;
    this.readyState = 1;
  };
  window.XMLHttpRequest.prototype.setRequestHeader = function (name, value) { this.headers[name] = value; };
  window.XMLHttpRequest.prototype.send = function (body) {
    var answer = JSON.parse(host.http(this.method, this.url, JSON.stringify(this.headers), body == null ? null : String(body)));
    var request = this;
    function done() {
      request.readyState = 4;
      request.status = answer.status;
      request.responseText = request.response = answer.text;
      if (request.onreadystatechange) { request.onreadystatechange(); }
      if (request.onload) { request.onload(); }
    }
    if (this.async) { window.setTimeout(done, 0); } else { done(); }
  };

  // What the host shows of the page: one line per clickable element (its whole text) or per element with text of
  // its own; hidden elements are left out.
  var shown = [];
  function isClickable(node) {
    return typeof node.onclick === 'function' || (node.listeners.click || []).length > 0 || /^(A|BUTTON)$/.test(node.tagName);
  }
  window.__page = {
    lines: function () {
      var lines = [];
      shown = [];
      (function walk(node) {
        if (node.nodeType !== 1 || /^(HEAD|SCRIPT|STYLE|TEMPLATE)$/.test(node.tagName) || node.hidden
            || node.style.display === 'none') {
          return;
        }
        // a clickable element around other clickable ones shows as their container
        var clickable = isClickable(node) && !node.querySelectorAll('*').some(isClickable);
        var own = clickable ? node.textContent : node.childNodes.filter(function (n) { return n.nodeType === 3; })
            .map(function (n) { return n.data; }).join('');
        if (node.tagName === 'INPUT') { own = node.value || node.getAttribute('placeholder') || ''; }
        own = own.replace(/\s+/g, ' ').trim();
        if (own || clickable) {
          lines.push({ text: own, click: clickable, off: !!node.disabled, id: node.id,
                       bg: node.style.background || node.style.backgroundColor || '', fg: node.style.color || '' });
          shown.push(node);
        }
        if (!clickable) { node.childNodes.forEach(walk); }
      })(document.body);
      return JSON.stringify(lines);
    },
    tap: function (i) { if (shown[i]) { shown[i].click(); } },
    loaded: function () {
      document.readyState = 'complete';
      (document.listeners.DOMContentLoaded || []).concat(window.listeners.load || []).forEach(function (fn) {
        fn(newEvent('load'));
      });
      if (typeof window.onload === 'function') { window.onload(newEvent('load')); }
    }
  };
})(this, __host);
