/*
 * Unpacks script arguments for context operations. It builds a Resolver.MethodDispatcher from a
 * list and an int, and constructs an instance through the context with an optional receiver,
 * ProxyConfig and extra argument. It also observes a value through a Resolver whose matcher
 * becomes a field predicate, and passes a VideoView to the context's view handler.
 */
package com.ironsource.adqualitysdk.sdk.internal;

import android.widget.VideoView;

import java.util.List;

public final class VideoFunctions extends AbstractBridge {
    public static Resolver.MethodDispatcher createTuple(List<Object> list) {
        return new Resolver.MethodDispatcher((List) getArg(list, 0, List.class), getArg(list, 1, Integer.class).intValue());
    }

    public static Object createInstance(Context2 context, List<Object> list) {
        Class cls = getArg(list, 0, Class.class);
        Object receiver;
        Object arg;
        ProxyConfig proxyConfig;
        // After the class, the accepted shapes are a ProxyConfig with an optional argument, or a
        // receiver and a ProxyConfig with an optional argument. A single extra item that is not a
        // ProxyConfig is ignored, leaving all three values null.
        if (list.size() > 1) {
            if (list.get(1) instanceof ProxyConfig) {
                proxyConfig = getArg(list, 1, ProxyConfig.class);
                if (list.size() > 2) {
                    arg = getArg(list, 2, Object.class);
                    receiver = null;
                } else {
                    arg = null;
                    receiver = null;
                }
            } else if (list.size() > 2) {
                receiver = getArg(list, 1, Object.class);
                proxyConfig = getArg(list, 2, ProxyConfig.class);
                arg = list.size() > 3 ? getArg(list, 3, Object.class) : null;
            } else {
                arg = null;
                receiver = null;
                proxyConfig = null;
            }
        } else {
            arg = null;
            receiver = null;
            proxyConfig = null;
        }
        return context.construct(cls, receiver, proxyConfig, arg);
    }

    public final <T> FieldWrapper<T> observeValue(final ScopeMap scopeMap, final Context2 context, List<Object> list) {
        final Object arg = getArg(list, 0, Object.class);
        final Resolver resolver = getArg(list, 1, Resolver.class);
        final List<Object> argsFrom = getArgsFrom(list, 2);
        if (resolver != null) {
            // The predicate defers to the resolver's matcher with the captured scope, the context
            // and every argument after the resolver.
            return context.getState().createField(arg, resolver.build(new Predicate() {
                @Override
                public final boolean test(FieldWrapper fieldWrapper) {
                    return resolver.getMatcher().matches(fieldWrapper, scopeMap, context, argsFrom);
                }
            }));
        }
        // Without a resolver, nothing is observed and null is returned.
        return null;
    }

    public final Object getValue(ScopeMap scopeMap, Context2 context, List<Object> list) {
        FieldWrapper observeValue = observeValue(scopeMap, context, list);
        if (observeValue != null) {
            // Returns the value of the field built by observeValue. A null result covers both a
            // missing resolver and a field whose value is null.
            return observeValue.getValue();
        }
        return null;
    }

    public static Object handleVideoView(Context2 context, List<Object> list) {
        return context.handleView(getArg(list, 0, VideoView.class));
    }
}
