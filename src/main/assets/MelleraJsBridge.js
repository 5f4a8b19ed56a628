// Page half of the web container's JS bridge: injected by BridgeWebViewClient after each page load.
// Messages go to native code through window.MelleraJSBridge.send(json) and come back through
// WebViewJavascriptBridge._handleMessageFromNative(json).
(function () {
    if (window.WebViewJavascriptBridge) {
        return;
    }
    var callbacks = {};
    var handlers = {};
    var uid = 1;

    function send(message) {
        window.MelleraJSBridge.send(JSON.stringify(message));
    }

    window.WebViewJavascriptBridge = {
        registerHandler: function (name, handler) {
            handlers[name] = handler;
        },
        callHandler: function (name, data, callback) {
            var message = {handlerName: name, data: typeof data === 'string' ? data : JSON.stringify(data)};
            if (callback) {
                var id = 'cb_' + (uid++) + '_' + Date.now();
                callbacks[id] = callback;
                message.callbackId = id;
            }
            send(message);
        },
        _handleMessageFromNative: function (json) {
            var message = JSON.parse(json);
            if (message.responseId) {
                var callback = callbacks[message.responseId];
                if (callback) {
                    delete callbacks[message.responseId];
                    callback(message.responseData);
                }
                return;
            }
            var reply = function (data) {
                if (message.callbackId) {
                    send({responseId: message.callbackId, responseData: data});
                }
            };
            var handler = handlers[message.handlerName];
            if (handler) {
                handler(message.data, reply);
            }
        }
    };
    document.dispatchEvent(new Event('WebViewJavascriptBridgeReady'));
})();
