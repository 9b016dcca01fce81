/*
 * Builds event-handling chains for each enabled placement in the app configuration and serves
 * identity, key and device values from its collaborators. start() first reads the client identity:
 * a non-empty session id becomes the component label, otherwise a load is requested with the
 * identity's name and token. It then links each enabled placement to the placements its kind
 * names, and registers one Context2 listener per chain. dispatch() forwards each event to every
 * registered listener. resolveEndpoint() asks the configuration for a URL only for a usable device
 * id, checked against two constants that decrypt() decodes with a 16-round block transform.
 */
package com.ironsource.adqualitysdk.sdk.internal;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewConfiguration;

import java.util.Iterator;
import java.util.List;

public final class EventChainTask extends BaseLabeledComponent {
    /**
     * Source of the client identity, placements, settings, key values, advertiser id, campaign and
     * endpoint URLs.
     */
    private AppConfig config2;
    /**
     * Supplies the device id and display name; it is also handed to every Context2 built in
     * start().
     */
    private AdapterBase deviceInfo;
    /**
     * Executor shared by every listener created in start(); this class only passes it on.
     */
    private TaskExecutor executor;

    // Counters updated on each call; some of their parity states deliberately raise runtime exceptions
    private static int sequenceIndex = 1;
    /**
     * Both counters are reduced modulo 128, so they stay in 0..127; for example 1 + 123 = 124
     * gives 124, and 100 + 59 = 159 gives 31.
     */
    private static int lastSequenceIndex;

    /**
     * Context and adContext go to the base component; the other three collaborators are kept for
     * start() and the getters.
     */
    public EventChainTask(Context context, AppConfig config, AdContext adContext, TaskExecutor executor, AdapterBase _deviceAdapter) {
        super(context, adContext);
        this.config2 = config;
        this.executor = executor;
        this.deviceInfo = _deviceAdapter;
    }

    @Override
    public final void start() {
        ClientIdentity clientIdentity = config2.getClientIdentity();
        // With no identity, neither the label nor the load request happens, but placement chains
        // are still built below.
        boolean hasIdentity = clientIdentity != null;
        if (hasIdentity) {
            boolean hasSessionId = !TextUtils.isEmpty(clientIdentity.getSessionId());
            // A non-empty session id takes precedence, so no load is requested when the label can
            // be set.
            if (hasSessionId) {
                String sessionId = clientIdentity.getSessionId();
                setLabel(sessionId);

                int i = sequenceIndex + 123;
                lastSequenceIndex = i % 128;
                int i2 = i % 2;
            } else {
                String devId = clientIdentity.getName();
                String consentState = clientIdentity.getToken();
                // The first argument is always null on this path; only the identity's name and
                // token are supplied.
                requestLoad(null, devId, consentState);
            }
        }

        // Each map value is looked up again by key; only placements whose isEnabled() is true get
        // a listener.
        for (String placementsKey : this.config2.getPlacements().keySet()) {
            PlacementConfig config = config2.getPlacements().get(placementsKey);
            if (config.isEnabled()) {
                ConfigChain chain = buildNode(config);
                // Each listener receives this component, the shared executor and device adapter,
                // its own chain and the global settings.
                Context2 callback = new Context2(this, this.executor, this.deviceInfo, chain, config2.getSettings());
                addListener(callback);

                int i = sequenceIndex + 59;
                lastSequenceIndex = i % 128;
                int i2 = i % 2;
            }
        }
    }

    /**
     * Builds a linked chain by recursion: each node holds a placement and the chain for the
     * placement its kind names. The recursion stops only when a lookup yields null, so kinds must
     * not lead back to an earlier placement.
     */
    private ConfigChain buildNode(PlacementConfig config) {
        int i = lastSequenceIndex + 121;
        sequenceIndex = i % 128;
        if (i % 2 == 0) {
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable e) {
                throw e;
            }
        }
        // Null ends the chain, both for a missing start placement and for a kind that names no
        // placement.
        if (config == null) {
            int i3 = lastSequenceIndex + 119;
            sequenceIndex = i3 % 128;
            int i4 = i3 % 2;
            return null;
        }
        String key = config.getKind();
        // Example: placement A has kind "B", B has kind "C", and no "C" key exists, so the result
        // is ConfigChain(A, ConfigChain(B, null)).
        PlacementConfig config2 = this.config2.getPlacements().get(key);
        return new ConfigChain(config, buildNode(config2));
    }

    @Override
    public final String getAppId() {
        int i = lastSequenceIndex + 117;
        sequenceIndex = i % 128;
        int i2 = i % 2;
        // The value comes straight from the configuration.
        String appId = this.config2.getAppIdValue();
        int i3 = lastSequenceIndex + 63;
        sequenceIndex = i3 % 128;
        if (i3 % 2 == 0) {
            try {
                int i4 = 24 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
        return appId;
    }

    @Override
    public final String getPublicKey() {
        int i = sequenceIndex + 1;
        lastSequenceIndex = i % 128;
        String publicKey;
        if (i % 2 != 0) {
            publicKey = this.config2.getPublicKeyValue();
            try {
                int i2 = 84 / 0;
            } catch (Throwable e) {
                throw e;
            }
        } else {
            publicKey = this.config2.getPublicKeyValue();
        }
        return publicKey;
    }

    @Override
    public final String getSecret() {
        int i = lastSequenceIndex + 97;
        sequenceIndex = i % 128;
        int i2 = i % 2;
        String secret = this.config2.getSecretValue();
        int i3 = lastSequenceIndex + 47;
        sequenceIndex = i3 % 128;
        if (i3 % 2 == 0) {
            try {
                int i4 = 41 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
        return secret;
    }

    @Override
    public final String getDeviceId() {
        int i = lastSequenceIndex + 77;
        sequenceIndex = i % 128;
        int i2 = i % 2;
        // The device id is read from the device adapter, not from the configuration.
        String deviceId = this.deviceInfo.getDeviceIdValue();
        int i3 = lastSequenceIndex + 33;
        sequenceIndex = i3 % 128;
        if (i3 % 2 != 0) {
            return deviceId;
        }
        try {
            int i4 = 62 / 0;
            return deviceId;
        } catch (Throwable e) {
            throw e;
        }
    }

    @Override
    public final String getDisplayName() {
        int i = lastSequenceIndex + 3;
        sequenceIndex = i % 128;
        int i2 = i % 2;
        String displayName = this.deviceInfo.getDisplayNameValue();
        int i3 = lastSequenceIndex + 5;
        sequenceIndex = i3 % 128;
        int i4 = i3 % 2;
        return displayName;
    }

    @Override
    public final String resolveEndpoint() {
        // Returns null for an empty device id or one equal to either decoded constant; otherwise
        // returns the configuration's URL for that id.
        int i = sequenceIndex + 49;
        lastSequenceIndex = i % 128;
        String deviceId;
        if (i % 2 != 0) {
            deviceId = getDeviceId();
            boolean empty = TextUtils.isEmpty(deviceId);
            int hasDeviceId;
            try {
                int i2 = 39 / 0;
                hasDeviceId = !empty ? 1 : 0;
            } catch (Throwable e) {
                throw e;
            }
            if (hasDeviceId != 1) {
                return null;
            }
        } else {
            deviceId = getDeviceId();
            if (TextUtils.isEmpty(deviceId)) {
                return null;
            }
        }
        // Each constant is decoded from four ints and cut to the given length, then compared with
        // equals, so a match must be exact and case-sensitive.
        if (decrypt(new int[]{543165848, -204968205, -192864861, 1794905817}, 7 - (ViewConfiguration.getTouchSlop() >> 8)).intern().equals(deviceId) || (decrypt(new int[]{1735473340, -1233721694, 1333457748, -1672061940}, 8 - TextUtils.indexOf("", "", 0)).intern().equals(deviceId))) {
            return null;
        }
        // getDeviceId() is called again here, so the URL is built from a fresh read rather than
        // the checked value.
        String url = this.config2.resolveUrl(getDeviceId());
        int i3 = lastSequenceIndex + 83;
        sequenceIndex = i3 % 128;
        if (i3 % 2 != 0) {
            return url;
        }
        try {
            int i4 = 88 / 0;
            return url;
        } catch (Throwable e) {
            throw e;
        }
    }

    @Override
    public final String getAdvertiserId() {
        int i = lastSequenceIndex + 25;
        sequenceIndex = i % 128;
        int i2 = i % 2;
        // The advertiser id and the campaign below come from the configuration, not from the
        // device adapter.
        String advertiserId = this.config2.getAdvertiserIdValue();
        int i3 = lastSequenceIndex + 31;
        sequenceIndex = i3 % 128;
        int i4 = i3 % 2;
        return advertiserId;
    }

    @Override
    public final String getCampaign() {
        int i = lastSequenceIndex + 105;
        sequenceIndex = i % 128;
        int i2 = i % 2;
        String campaign = this.config2.getCampaignValue();
        int i3 = lastSequenceIndex + 49;
        sequenceIndex = i3 % 128;
        if (i3 % 2 != 0) {
            return campaign;
        }
        try {
            ((EventChainTask) null).superHashCode();
            return campaign;
        } catch (Throwable e) {
            throw e;
        }
    }

    @Override
    public final void dispatch(String event, List<Object> parameters) {
        int i = lastSequenceIndex + 75;
        sequenceIndex = i % 128;
        Iterator<ComponentListener> iterator;
        if (i % 2 != 0) {
            iterator = getListeners().iterator();
        } else {
            iterator = getListeners().iterator();
            try {
                int i2 = 1 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
        while (iterator.hasNext()) {
            int i3 = sequenceIndex + 79;
            lastSequenceIndex = i3 % 128;
            if (i3 % 2 != 0) {
                iterator.next().onEvent(event, parameters);
                try {
                    ((EventChainTask) null).superHashCode();
                } catch (Throwable e) {
                    throw e;
                }
            } else {
                iterator.next().onEvent(event, parameters);
            }
        }
    }

    /**
     * Eighteen words: decrypt() uses indices 0 to 15 as round keys and 16 and 17 for the final
     * whitening.
     */
    private static int[] keyTable = {-82632586, -604380733, 1637901137, -1685438,
            1474151440, 1348564690, 1455340386, 1635282469,
            -1915537608, -1828235401, 721714398, -601358953,
            1265209347, -309899451, 1542571201, 1024396202,
            -1193486830, 1841727298};

    // Decodes an encoded string constant and keeps its first theLength chars
    private static String decrypt(int[] coded, int theLength) {
        String result;
        synchronized (CipherState.lock) {
            char[] b = new char[4];
            // Each int yields two chars, so four ints fill eight chars; coded must have an even
            // length because the loop reads ints in pairs.
            char[] c = new char[coded.length << 1];
            // The transform works on a copy, so whatever expandKey does to the table stays within
            // this call.
            int[] jk = (int[]) keyTable.clone();
            CipherState.index = 0;
            while (CipherState.index < coded.length) {
                b[0] = (char) (coded[CipherState.index] >> 16);
                b[1] = (char) (coded[CipherState.index]);

                b[2] = (char) (coded[CipherState.index + 1] >> 16);
                b[3] = (char) (coded[CipherState.index + 1]);

                // Splitting an int into two chars and joining them again rebuilds the original
                // 32-bit value.
                CipherState.left = (b[0] << 16) + b[1];
                CipherState.right = (b[2] << 16) + b[3];

                CipherState.expandKey(jk);

                for (int round = 0; round < 16; round++) {
                    // Each round XORs the left half with that round's key, feeds it through
                    // roundFunction into the right half, then swaps the halves.
                    CipherState.right = CipherState.roundFunction(CipherState.left ^= jk[round]) ^ CipherState.right;

                    int tmp = CipherState.left;
                    CipherState.left = CipherState.right;
                    CipherState.right = tmp;
                }

                // Undo the last swap and apply the output whitening
                int tmp = CipherState.left;
                CipherState.left = CipherState.right;
                CipherState.right = tmp;
                CipherState.right = tmp ^ jk[16];
                CipherState.left ^= jk[17];

                // Each output half becomes two chars, high 16 bits first, and the four chars fill
                // the slots for this pair of ints.
                b[0] = (char) (CipherState.left >>> 16);
                b[1] = (char) (CipherState.left);
                b[2] = (char) (CipherState.right >>> 16);
                b[3] = (char) (CipherState.right);

                CipherState.expandKey(jk);

                c[CipherState.index << 1] = b[0];
                c[(CipherState.index << 1) + 1] = b[1];
                c[(CipherState.index << 1) + 2] = b[2];
                c[(CipherState.index << 1) + 3] = b[3];
                CipherState.index += 2;
            }

            // theLength must not exceed twice coded.length, or the String constructor throws.
            result = new String(c, 0, theLength);
        }
        return result;
    }

    /**
     * Calls the inherited hashCode directly, skipping any override in this class.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}
