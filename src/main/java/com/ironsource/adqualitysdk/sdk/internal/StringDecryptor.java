/*
 * Builds about a hundred and thirteen public string constants once, when the class is first
 * initialised, by XOR-unmasking slices of one shared char table. The static block first calls
 * loadCharTable, which fills charTable from the bytes of a literal and sets xorKey. It then calls
 * decodeString once per constant with a length, a mask and a start offset, each computed from a
 * literal mixed with results of Android static calls. decodeString holds the DecodeState lock
 * while it steps the shared DecodeState.index through the slice, so the table and key must be in
 * place before the first call. Each result is interned, and most are stored in the decodedText
 * fields in call order.
 */
package com.ironsource.adqualitysdk.sdk.internal;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.nio.ByteBuffer;

public final class StringDecryptor {
    /**
     * Holds every masked char that decodeString reads. It is filled once by loadCharTable and only
     * read after that. Every slice that is decoded must satisfy offset + length <=
     * charTable.length, or the read throws ArrayIndexOutOfBoundsException inside the static
     * initialiser.
     */
    private static char[] charTable;
    /**
     * Per-position key. decodeString multiplies it by the position inside a slice, so each char of
     * a string is masked by a different value even when the whole slice shares one second mask.
     */
    private static long xorKey;
    /**
     * Counter read once at the end of the static block. It is set to 1 before anything else runs,
     * so the arithmetic there always starts from that value.
     */
    private static int sequenceIndex;
    /**
     * Receives (sequenceIndex + 49) % 128 at the end of the static block. With sequenceIndex at 1
     * this is 50 % 128 = 50.
     */
    private static int sequenceSlot;

    /**
     * These fields are public, static and not final, and each one is assigned once in the static
     * block. Code in other classes that reads them triggers class initialisation first, so it
     * always sees the decoded value rather than null. A field whose decode call is missing or
     * moved stays null, and any later field would then be taken from a different slice.
     */
    public static String decodedText01;
    public static String decodedText02;
    public static String decodedText03;
    public static String decodedText04;
    public static String decodedText05;
    public static String decodedText06;
    public static String decodedText07;
    public static String decodedText08;
    public static String decodedText09;
    public static String decodedText10;
    public static String decodedText11;
    public static String decodedText12;
    public static String decodedText13;
    public static String decodedText14;
    public static String decodedText15;
    public static String decodedText16;
    public static String decodedText17;
    public static String decodedText18;
    public static String decodedText19;
    public static String decodedText20;
    public static String decodedText21;
    public static String decodedText22;
    public static String decodedText23;
    public static String decodedText24;
    public static String decodedText25;
    public static String decodedText26;
    public static String decodedText27;
    public static String decodedText28;
    public static String decodedText29;
    public static String decodedText30;
    public static String decodedText31;
    public static String decodedText32;
    public static String decodedText33;
    public static String decodedText34;
    public static String decodedText35;
    public static String decodedText36;
    public static String decodedText37;
    public static String decodedText38;
    public static String decodedText39;
    public static String decodedText40;
    public static String decodedText41;
    public static String decodedText42;
    public static String decodedText43;
    public static String decodedText44;
    public static String decodedText45;
    public static String decodedText46;
    public static String decodedText47;
    public static String decodedText48;
    public static String decodedText49;
    public static String decodedText50;
    public static String decodedText51;
    public static String decodedText52;
    public static String decodedText53;
    public static String decodedText54;
    public static String decodedText55;
    public static String decodedText56;
    public static String decodedText57;
    public static String decodedText58;
    public static String decodedText59;
    public static String decodedText60;
    public static String decodedText61;
    public static String decodedText62;
    public static String decodedText63;
    public static String decodedText64;
    public static String decodedText65;
    public static String decodedText66;
    public static String decodedText67;
    public static String decodedText68;
    public static String decodedText69;
    public static String decodedText70;
    public static String decodedText71;
    public static String decodedText72;
    public static String decodedText73;
    public static String decodedText74;
    public static String decodedText75;
    public static String decodedText76;
    public static String decodedText77;
    public static String decodedText78;
    public static String decodedText79;
    public static String decodedText80;
    public static String decodedText81;
    public static String decodedText82;
    public static String decodedText83;
    public static String decodedText84;
    public static String decodedText85;
    public static String decodedText86;
    public static String decodedText87;
    public static String decodedText88;
    public static String decodedText89;
    public static String decodedText90;
    public static String decodedText91;
    public static String decodedText92;
    public static String decodedText93;
    public static String decodedText94;
    public static String decodedText95;
    public static String decodedText96;
    public static String decodedText97;
    public static String decodedText98;
    public static String decodedText99;
    public static String decodedText100;
    public static String decodedText101;
    public static String decodedText102;
    public static String decodedText103;
    public static String decodedText104;
    public static String decodedText105;
    public static String decodedText106;
    public static String decodedText107;
    public static String decodedText108;
    public static String decodedText109;
    public static String decodedText110;
    public static String decodedText111;
    public static String decodedText112;
    public static String decodedText113;


    static {
        // This must run before the parity check at the end of the block, which derives its value
        // from this counter.
        sequenceIndex = 1;
        // The table and key have to be loaded before the first decodeString call. Otherwise
        // charTable is still null and the first read throws a NullPointerException, which then
        // surfaces as an ExceptionInInitializerError for every class that touches this one.
        loadCharTable();
        final StringDecryptor decryptorInstance = null;
        // Each call passes three expressions: the first is the slice length, the second is cast to
        // char and becomes the mask XORed into every output char, and the third is the index in
        // charTable where the slice starts. The Android calls mixed into them are plain static
        // methods, so the arguments are whatever that arithmetic yields at class-load time.
        decodedText01 = decodeString((ViewConfiguration.getEdgeSlop() >> 16) + 47, (char) (40418 - (ViewConfiguration.getMaximumFlingVelocity() >> 16)), TextUtils.getCapsMode("", 0, 0)).intern();
        // A (char) cast keeps only the low 16 bits of an int. A mask expression therefore always
        // lands in 0..65535, and a negative result wraps: -1 becomes 65535.
        decodedText02 = decodeString((ViewConfiguration.getScrollBarFadeDuration() >> 16) + 48, (char) View.MeasureSpec.getSize(0), 47 - View.resolveSize(0, 0)).intern();
        decodedText03 = decodeString(TextUtils.getOffsetBefore("", 0) + 48, (char) ((KeyEvent.getMaxKeyCode() >> 16) + 38195), 94 - ImageFormat.getBitsPerPixel(0)).intern();
        // Color.red(0) extracts bits 16..23 of the colour int, which for 0 is 0, so the mask here
        // is 61664 plus zero.
        decodedText04 = decodeString(48 - KeyEvent.getDeadChar(0, 0), (char) (Color.red(0) + 61664), 143 - (ViewConfiguration.getScrollBarFadeDuration() >> 16)).intern();
        decodedText05 = decodeString(48 - TextUtils.getOffsetBefore("", 0), (char) (Long.signum(SystemClock.uptimeMillis()) - 1), (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 191).intern();
        // Color.argb(0, 0, 0, 0) packs four zero channels into 0, so the length here is 50.
        decodedText06 = decodeString(50 - Color.argb(0, 0, 0, 0), (char) (ExpandableListView.getPackedPositionChild(0L) + 1), ExpandableListView.getPackedPositionType(0L) + 239).intern();
        decodedText07 = decodeString(58 - (ViewConfiguration.getFadingEdgeLength() >> 16), (char) (1 - Long.signum(SystemClock.elapsedRealtime())), 289 - (ViewConfiguration.getTouchSlop() >> 8)).intern();
        decodeString(44 - KeyEvent.keyCodeFromString(""), (char) (KeyEvent.getMaxKeyCode() >> 16), 347 - (ViewConfiguration.getLongPressTimeout() >> 16)).intern();
        decodeString((ViewConfiguration.getMaximumFlingVelocity() >> 16) + 49, (char) (-1 - TextUtils.lastIndexOf("", '0', 0)), (ViewConfiguration.getTouchSlop() >> 8) + 391).intern();
        decodeString(44 - Long.signum(ViewConfiguration.getZoomControlsTimeout()), (char) KeyEvent.getDeadChar(0, 0), 441 - (int) Math.signum(ViewConfiguration.getScrollFriction())).intern();
        decodeString(ExpandableListView.getPackedPositionType(0L) + 42, (char) (2747 - (KeyEvent.getMaxKeyCode() >> 16)), 483 - (KeyEvent.getMaxKeyCode() >> 16)).intern();
        decodeString(View.MeasureSpec.getSize(0) + 41, (char) (Color.alpha(0) + 45466), 525 - View.getDefaultSize(0, 0)).intern();
        // Color.rgb(0, 0, 0) is opaque black, 0xFF000000, which as a signed int is -16777216. The
        // length therefore works out to -16777168 + 16777216 = 48.
        decodedText08 = decodeString(-16777168 - Color.rgb(0, 0, 0), (char) View.resolveSizeAndState(0, 0, 0), (ViewConfiguration.getEdgeSlop() >> 16) + 566).intern();
        decodedText09 = decodeString(49 - Long.signum(SystemClock.uptimeMillis()), (char) (Long.signum(ViewConfiguration.getGlobalActionKeyTimeout()) - 1), KeyEvent.keyCodeFromString("") + 614).intern();
        decodeString((ViewConfiguration.getFadingEdgeLength() >> 16) + 48, (char) (ViewConfiguration.getPressedStateDuration() >> 16), 663 - Long.signum(ViewConfiguration.getZoomControlsTimeout())).intern();
        // With a measure spec of 0 (UNSPECIFIED mode, size 0), View.getDefaultSize returns the
        // given size, 0, so this slice is 13 chars long.
        decodedText10 = decodeString(View.getDefaultSize(0, 0) + 13, (char) (52036 - View.resolveSize(0, 0)), TextUtils.lastIndexOf("", '0', 0) + 711).intern();
        decodedText11 = decodeString(View.getDefaultSize(0, 0) + 8, (char) TextUtils.getOffsetAfter("", 0), (ViewConfiguration.getPressedStateDuration() >> 16) + 723).intern();
        // MotionEvent.axisFromString returns -1 when it does not recognise the name. On that
        // result the length term gives 9 - (-1) = 10 and the offset term gives 732 - 1 = 731.
        decodedText12 = decodeString(9 - MotionEvent.axisFromString(""), (char) (46022 - View.combineMeasuredStates(0, 0)), MotionEvent.axisFromString("") + 732).intern();
        decodedText13 = decodeString((ViewConfiguration.getMinimumFlingVelocity() >> 16) + 8, (char) (Long.signum(ViewConfiguration.getGlobalActionKeyTimeout()) + 50615), 740 - TextUtils.indexOf("", '0', 0, 0)).intern();
        decodedText14 = decodeString((ViewConfiguration.getScrollDefaultDelay() >> 16) + 11, (char) View.MeasureSpec.getMode(0), View.resolveSize(0, 0) + 749).intern();
        decodedText15 = decodeString(TextUtils.lastIndexOf("", '0', 0) + 5, (char) View.getDefaultSize(0, 0), 760 - (ViewConfiguration.getScrollBarSize() >> 8)).intern();
        decodedText16 = decodeString(4 - (KeyEvent.getMaxKeyCode() >> 16), (char) (26665 - (ViewConfiguration.getWindowTouchSlop() >> 8)), MotionEvent.axisFromString("") + 765).intern();
        decodedText17 = decodeString(3 - ImageFormat.getBitsPerPixel(0), (char) Color.blue(0), AndroidCharacter.getMirror('0') + 720).intern();
        decodedText18 = decodeString((ViewConfiguration.getKeyRepeatTimeout() >> 16) + 2, (char) (ViewConfiguration.getPressedStateDuration() >> 16), 771 - ImageFormat.getBitsPerPixel(0)).intern();
        // TypedValue.complexToFloat(0) is 0.0f and Math.signum of zero is zero. Here that yields a
        // length of 2 and a mask of (char) 0, which XORs as a no-op.
        decodedText19 = decodeString((int) Math.signum(TypedValue.complexToFloat(0)) + 2, (char) (int) Math.signum(TypedValue.complexToFloat(0)), 774 - (int) Math.signum(TypedValue.complexToFraction(0, 0.0F, 0.0F))).intern();
        decodedText20 = decodeString(3 - Color.alpha(0), (char) (38970 - Long.signum(SystemClock.elapsedRealtime())), Long.signum(ViewConfiguration.getZoomControlsTimeout()) + 775).intern();
        decodedText21 = decodeString(13 - (ViewConfiguration.getDoubleTapTimeout() >> 16), (char) (-1 - Long.signum(ExpandableListView.getPackedPositionForChild(0, 0))), View.MeasureSpec.makeMeasureSpec(0, 0) + 779).intern();
        // The terms that shift Process.myTid() or Process.myPid() right by 22 are 0 for any id
        // below 4194304. Only a larger id would move this offset.
        decodedText22 = decodeString((ViewConfiguration.getPressedStateDuration() >> 16) + 13, (char) (TextUtils.lastIndexOf("", '0', 0, 0) + 55158), (android.os.Process.myTid() >> 22) + 792).intern();
        decodedText23 = decodeString(9 - View.MeasureSpec.getSize(0), (char) View.MeasureSpec.getMode(0), 805 - (int) Math.signum(TypedValue.complexToFloat(0))).intern();
        decodedText24 = decodeString(7 - ImageFormat.getBitsPerPixel(0), (char) (ViewConfiguration.getWindowTouchSlop() >> 8), -16776402 - Color.rgb(0, 0, 0)).intern();
        decodedText25 = decodeString((ViewConfiguration.getLongPressTimeout() >> 16) + 7, (char) (Long.signum(SystemClock.elapsedRealtime()) + 12479), TextUtils.indexOf("", "", 0) + 822).intern();
        decodedText26 = decodeString(TextUtils.indexOf("", '0', 0, 0) + 9, (char) (ImageFormat.getBitsPerPixel(0) + 1), 829 - Drawable.resolveOpacity(0, 0)).intern();
        decodedText27 = decodeString(TextUtils.getCapsMode("", 0, 0) + 8, (char) (Long.compare(SystemClock.currentThreadTimeMillis(), -1L) + 63217), 837 - (ViewConfiguration.getFadingEdgeLength() >> 16)).intern();
        decodedText28 = decodeString(TextUtils.getCapsMode("", 0, 0) + 9, (char) (1 - Long.signum(ViewConfiguration.getGlobalActionKeyTimeout())), View.MeasureSpec.getSize(0) + 845).intern();
        // AndroidCharacter.getMirror returns the mirrored form of a char, or the char itself when
        // it has none. Its result enters this length as a char code, so the length depends on that
        // lookup.
        decodedText29 = decodeString(54 - AndroidCharacter.getMirror('0'), (char) (Long.compare(SystemClock.currentThreadTimeMillis(), -1L) - 1), 854 - (ViewConfiguration.getLongPressTimeout() >> 16)).intern();
        decodedText30 = decodeString(7 - (ViewConfiguration.getKeyRepeatTimeout() >> 16), (char) ((ViewConfiguration.getKeyRepeatTimeout() >> 16) + 7397), 859 - MotionEvent.axisFromString("")).intern();
        decodedText31 = decodeString(ExpandableListView.getPackedPositionGroup(0L) + 6, (char) ((ViewConfiguration.getKeyRepeatTimeout() >> 16) + 48445), (android.os.Process.myPid() >> 22) + 867).intern();
        decodedText32 = decodeString(6 - MotionEvent.axisFromString(""), (char) (64475 - Color.blue(0)), Long.signum(SystemClock.uptimeMillis()) + 872).intern();
        decodedText33 = decodeString(6 - TextUtils.getOffsetAfter("", 0), (char) TextUtils.indexOf("", "", 0), (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 880).intern();
        decodedText34 = decodeString(TextUtils.indexOf("", "", 0, 0) + 7, (char) (1 - (int) Math.signum(AudioTrack.getMaxVolume())), Long.signum(ExpandableListView.getPackedPositionForGroup(0)) + 886).intern();
        decodedText35 = decodeString((ViewConfiguration.getKeyRepeatTimeout() >> 16) + 6, (char) (34521 - TextUtils.indexOf("", "")), 893 - ExpandableListView.getPackedPositionGroup(0L)).intern();
        decodedText36 = decodeString(7 - TextUtils.getCapsMode("", 0, 0), (char) (47565 - View.combineMeasuredStates(0, 0)), 899 - (ViewConfiguration.getDoubleTapTimeout() >> 16)).intern();
        decodedText37 = decodeString(6 - View.getDefaultSize(0, 0), (char) TextUtils.indexOf("", "", 0, 0), (int) Math.signum(AudioTrack.getMaxVolume()) + 905).intern();
        decodedText38 = decodeString((ViewConfiguration.getMinimumFlingVelocity() >> 16) + 6, (char) TextUtils.getOffsetBefore("", 0), 912 - (ViewConfiguration.getKeyRepeatDelay() >> 16)).intern();
        decodedText39 = decodeString(6 - (ViewConfiguration.getTapTimeout() >> 16), (char) (Color.alpha(0) + 28531), (KeyEvent.getMaxKeyCode() >> 16) + 918).intern();
        decodedText40 = decodeString(Gravity.getAbsoluteGravity(0, 0) + 6, (char) (TextUtils.getOffsetBefore("", 0) + 43074), Gravity.getAbsoluteGravity(0, 0) + 924).intern();
        decodedText41 = decodeString(13 - Long.signum(ExpandableListView.getPackedPositionForChild(0, 0)), (char) (57903 - TextUtils.lastIndexOf("", '0', 0)), TextUtils.getOffsetAfter("", 0) + 930).intern();
        decodedText42 = decodeString((ViewConfiguration.getFadingEdgeLength() >> 16) + 14, (char) (Long.signum(ViewConfiguration.getZoomControlsTimeout()) + 59270), 944 - (android.os.Process.myTid() >> 22)).intern();
        // Addition binds tighter than a shift, so this reads (getThreadPriority(0) + 20) >> 6.
        // Thread priorities run from -20 to 19, giving 0..39 after the addition and 0 after the
        // shift. The mask is therefore (char) 0.
        decodedText43 = decodeString(11 - Color.red(0), (char) (android.os.Process.getThreadPriority(0) + 20 >> 6), TextUtils.lastIndexOf("", '0') + 959).intern();
        decodedText44 = decodeString(Long.signum(ViewConfiguration.getGlobalActionKeyTimeout()) + 1, (char) View.MeasureSpec.getMode(0), 969 - (ViewConfiguration.getJumpTapTimeout() >> 16)).intern();
        decodedText45 = decodeString(5 - TextUtils.indexOf("", '0', 0), (char) ((int) Math.signum(AudioTrack.getMaxVolume()) + 28878), ExpandableListView.getPackedPositionGroup(0L) + 971).intern();
        decodedText46 = decodeString((ViewConfiguration.getWindowTouchSlop() >> 8) + 6, (char) View.MeasureSpec.getMode(0), 977 - TextUtils.getOffsetAfter("", 0)).intern();
        decodedText47 = decodeString(8 - (int) Math.signum(PointF.length(0.0F, 0.0F)), (char) (android.os.Process.getGidForName("") + 1), TextUtils.indexOf("", "") + 983).intern();
        decodedText48 = decodeString(TextUtils.indexOf("", '0', 0, 0) + 10, (char) (ViewConfiguration.getMaximumDrawingCacheSize() >> 24), View.resolveSizeAndState(0, 0, 0) + 991).intern();
        decodedText49 = decodeString(View.resolveSize(0, 0) + 6, (char) (View.resolveSize(0, 0) + 51331), 1000 - (ViewConfiguration.getFadingEdgeLength() >> 16)).intern();
        decodedText50 = decodeString(Color.blue(0) + 6, (char) (ExpandableListView.getPackedPositionType(0L) + 20281), TextUtils.getOffsetBefore("", 0) + 1006).intern();
        decodedText51 = decodeString(5 - View.MeasureSpec.makeMeasureSpec(0, 0), (char) (13310 - (int) Math.signum(PointF.length(0.0F, 0.0F))), android.os.Process.getGidForName("") + 1013).intern();
        decodedText52 = decodeString(KeyEvent.keyCodeFromString("") + 5, (char) (53419 - Long.signum(ExpandableListView.getPackedPositionForGroup(0))), View.getDefaultSize(0, 0) + 1017).intern();
        decodedText53 = decodeString(5 - (ViewConfiguration.getKeyRepeatDelay() >> 16), (char) ((ViewConfiguration.getMaximumFlingVelocity() >> 16) + 36588), MotionEvent.axisFromString("") + 1023).intern();
        decodedText54 = decodeString(ExpandableListView.getPackedPositionType(0L) + 5, (char) TextUtils.getOffsetBefore("", 0), 1027 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24)).intern();
        decodedText55 = decodeString((android.os.Process.myTid() >> 22) + 9, (char) KeyEvent.normalizeMetaState(0), 1031 - TextUtils.lastIndexOf("", '0', 0)).intern();
        decodedText56 = decodeString(6 - TextUtils.indexOf("", '0', 0, 0), (char) TextUtils.getTrimmedLength(""), 1041 - (android.os.Process.getThreadPriority(0) + 20 >> 6)).intern();
        decodedText57 = decodeString(6 - TextUtils.getOffsetBefore("", 0), (char) (TextUtils.getTrimmedLength("") + 45959), 1048 - TextUtils.getOffsetBefore("", 0)).intern();
        decodedText58 = decodeString(4 - KeyEvent.keyCodeFromString(""), (char) (26935 - (ViewConfiguration.getEdgeSlop() >> 16)), (int) Math.signum(ViewConfiguration.getScrollFriction()) + 1053).intern();
        decodedText59 = decodeString(4 - (int) Math.signum(PointF.length(0.0F, 0.0F)), (char) (ViewConfiguration.getMaximumDrawingCacheSize() >> 24), (int) Math.signum(AudioTrack.getMaxVolume()) + 1057).intern();
        decodedText60 = decodeString(10 - (int) Math.signum(TypedValue.complexToFraction(0, 0.0F, 0.0F)), (char) (MotionEvent.axisFromString("") + 62354), 1061 - TextUtils.lastIndexOf("", '0', 0)).intern();
        // Adding 16778288 to Color.rgb(0, 0, 0), which is -16777216, gives an offset of 1072.
        decodedText61 = decodeString(5 - TextUtils.getTrimmedLength(""), (char) View.MeasureSpec.makeMeasureSpec(0, 0), Color.rgb(0, 0, 0) + 16778288).intern();
        decodedText62 = decodeString((android.os.Process.myPid() >> 22) + 7, (char) (ExpandableListView.getPackedPositionGroup(0L) + 31335), (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 1077).intern();
        decodedText63 = decodeString(View.MeasureSpec.getMode(0) + 6, (char) (35965 - (int) Math.signum(AudioTrack.getMaxVolume())), (ViewConfiguration.getScrollBarSize() >> 8) + 1084).intern();
        // The (byte) cast keeps the low 8 bits of the meta-state mask as a signed value, so this
        // length depends only on those bits.
        decodedText64 = decodeString(6 - (byte) KeyEvent.getModifierMetaStateMask(), (char) ((ViewConfiguration.getScrollBarSize() >> 8) + 14450), (int) Math.signum(ViewConfiguration.getScrollFriction()) + 1089).intern();
        decodedText65 = decodeString(Gravity.getAbsoluteGravity(0, 0) + 3, (char) View.resolveSize(0, 0), (ViewConfiguration.getTouchSlop() >> 8) + 1097).intern();
        decodedText66 = decodeString(5 - TextUtils.getTrimmedLength(""), (char) (2766 - MotionEvent.axisFromString("")), (ViewConfiguration.getJumpTapTimeout() >> 16) + 1100).intern();
        decodeString(17 - Long.signum(ExpandableListView.getPackedPositionForGroup(0)), (char) (ViewConfiguration.getJumpTapTimeout() >> 16), android.os.Process.getGidForName("") + 1106).intern();
        // The length, mask and offset of each call are independent. A slice may start anywhere,
        // and two calls could read overlapping slices without either noticing.
        decodedText67 = decodeString((ViewConfiguration.getDoubleTapTimeout() >> 16) + 23, (char) Color.alpha(0), (android.os.Process.myPid() >> 22) + 1122).intern();
        decodedText68 = decodeString(16 - MotionEvent.axisFromString(""), (char) (TextUtils.indexOf("", '0', 0) + 51084), ExpandableListView.getPackedPositionType(0L) + 1145).intern();
        decodedText69 = decodeString(ExpandableListView.getPackedPositionChild(0L) + 24, (char) ((byte) KeyEvent.getModifierMetaStateMask() + 1), Long.signum(ViewConfiguration.getGlobalActionKeyTimeout()) + 1161).intern();
        decodedText70 = decodeString(22 - Color.argb(0, 0, 0, 0), (char) ((android.os.Process.myPid() >> 22) + 63790), 1185 - (ViewConfiguration.getEdgeSlop() >> 16)).intern();
        decodedText71 = decodeString((ViewConfiguration.getScrollDefaultDelay() >> 16) + 14, (char) ((int) Math.signum(AudioTrack.getMaxVolume()) + 17549), 1207 - KeyEvent.getDeadChar(0, 0)).intern();
        decodedText72 = decodeString(TextUtils.lastIndexOf("", '0', 0) + 16, (char) ((ViewConfiguration.getLongPressTimeout() >> 16) + 48247), 1221 - (ViewConfiguration.getPressedStateDuration() >> 16)).intern();
        decodedText73 = decodeString(18 - (ViewConfiguration.getWindowTouchSlop() >> 8), (char) KeyEvent.keyCodeFromString(""), 1236 - (ViewConfiguration.getScrollDefaultDelay() >> 16)).intern();
        decodedText74 = decodeString(TextUtils.lastIndexOf("", '0') + 18, (char) ((ViewConfiguration.getScrollBarSize() >> 8) + 36186), 1254 - (ViewConfiguration.getScrollBarSize() >> 8)).intern();
        decodedText75 = decodeString(16 - TextUtils.indexOf("", "", 0, 0), (char) Color.alpha(0), (ViewConfiguration.getScrollDefaultDelay() >> 16) + 1271).intern();
        decodedText76 = decodeString(15 - (int) Math.signum(AudioTrack.getMaxVolume()), (char) TextUtils.getOffsetBefore("", 0), TextUtils.lastIndexOf("", '0', 0, 0) + 1288).intern();
        decodeString((int) Math.signum(ViewConfiguration.getScrollFriction()) + 12, (char) (-1 - TextUtils.indexOf("", '0', 0, 0)), (ViewConfiguration.getScrollBarSize() >> 8) + 1301).intern();
        decodedText77 = decodeString((ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 16, (char) (int) Math.signum(AudioTrack.getMinVolume()), Color.blue(0) + 1314).intern();
        decodedText78 = decodeString(14 - (ViewConfiguration.getLongPressTimeout() >> 16), (char) (47457 - (ViewConfiguration.getKeyRepeatTimeout() >> 16)), 1329 - android.os.Process.getGidForName("")).intern();
        decodedText79 = decodeString(16 - TextUtils.indexOf("", "", 0), (char) ((ViewConfiguration.getPressedStateDuration() >> 16) + 32588), 1344 - (int) Math.signum(AudioTrack.getMinVolume())).intern();
        decodedText80 = decodeString(Drawable.resolveOpacity(0, 0) + 16, (char) TextUtils.indexOf("", ""), TextUtils.lastIndexOf("", '0', 0) + 1361).intern();
        decodeString((int) Math.signum(AudioTrack.getMaxVolume()) + 17, (char) (ImageFormat.getBitsPerPixel(0) + 56424), (int) Math.signum(ViewConfiguration.getScrollFriction()) + 1375).intern();
        decodeString(Long.signum(SystemClock.elapsedRealtime()) + 17, (char) (ViewConfiguration.getDoubleTapTimeout() >> 16), 1394 - (ViewConfiguration.getDoubleTapTimeout() >> 16)).intern();
        decodedText81 = decodeString(View.resolveSize(0, 0) + 18, (char) (1092 - (ViewConfiguration.getDoubleTapTimeout() >> 16)), (android.os.Process.myPid() >> 22) + 1412).intern();
        decodedText82 = decodeString((int) Math.signum(AudioTrack.getMaxVolume()) + 17, (char) (View.MeasureSpec.getSize(0) + 51149), 1430 - TextUtils.indexOf("", "")).intern();
        decodedText83 = decodeString((int) Math.signum(TypedValue.complexToFraction(0, 0.0F, 0.0F)) + 20, (char) (ViewConfiguration.getTapTimeout() >> 16), 1448 - View.resolveSize(0, 0)).intern();
        // As with the other Color.rgb terms, 16778684 minus 16777216 gives an offset of 1468.
        decodedText84 = decodeString(Color.red(0) + 16, (char) (-1 - TextUtils.lastIndexOf("", '0', 0)), Color.rgb(0, 0, 0) + 16778684).intern();
        decodedText85 = decodeString(21 - KeyEvent.getDeadChar(0, 0), (char) (12394 - TextUtils.indexOf("", "", 0)), View.resolveSizeAndState(0, 0, 0) + 1484).intern();
        decodedText86 = decodeString(Long.signum(ViewConfiguration.getGlobalActionKeyTimeout()) + 17, (char) ((ViewConfiguration.getScrollBarSize() >> 8) + 25994), 1505 - TextUtils.getOffsetBefore("", 0)).intern();
        // This offset term starts from 1448 again, the same base as an earlier call. The slices
        // are located only by these numbers and not by their position in the block.
        decodedText87 = decodeString((ViewConfiguration.getTouchSlop() >> 8) + 20, (char) ((byte) KeyEvent.getModifierMetaStateMask() + 1), 1448 - (ViewConfiguration.getMinimumFlingVelocity() >> 16)).intern();
        decodedText88 = decodeString(21 - TextUtils.lastIndexOf("", '0', 0), (char) ((ViewConfiguration.getWindowTouchSlop() >> 8) + 63048), TextUtils.indexOf("", '0', 0) + 1524).intern();
        decodedText89 = decodeString(TextUtils.indexOf("", "", 0, 0) + 20, (char) (View.resolveSizeAndState(0, 0, 0) + 3154), (int) Math.signum(AudioTrack.getMaxVolume()) + 1544).intern();
        decodedText90 = decodeString(View.resolveSizeAndState(0, 0, 0) + 19, (char) (Long.signum(ExpandableListView.getPackedPositionForChild(0, 0)) + 1), Color.rgb(0, 0, 0) + 16778781).intern();
        decodedText91 = decodeString(Long.signum(ViewConfiguration.getZoomControlsTimeout()) + 19, (char) (android.os.Process.getThreadPriority(0) + 20 >> 6), 1584 - (android.os.Process.myPid() >> 22)).intern();
        // Here the mask is -16764351 - (-16777216) = 12865, a value that fits in a char, so the
        // cast keeps it unchanged.
        decodedText92 = decodeString((android.os.Process.getThreadPriority(0) + 20 >> 6) + 11, (char) (-16764351 - Color.rgb(0, 0, 0)), 1604 - TextUtils.getOffsetAfter("", 0)).intern();
        decodedText93 = decodeString(10 - (ViewConfiguration.getScrollBarFadeDuration() >> 16), (char) (32765 - (int) Math.signum(TypedValue.complexToFraction(0, 0.0F, 0.0F))), TextUtils.indexOf("", "") + 1615).intern();
        decodedText94 = decodeString(TextUtils.lastIndexOf("", '0', 0) + 12, (char) (7903 - (int) Math.signum(AudioTrack.getMaxVolume())), 1625 - ExpandableListView.getPackedPositionGroup(0L)).intern();
        // Process.getElapsedCpuTime reports CPU time used by the process so far. Only its sign
        // enters this mask, through Long.signum, so the exact time does not matter.
        decodedText95 = decodeString(11 - (ViewConfiguration.getScrollBarFadeDuration() >> 16), (char) (Long.signum(android.os.Process.getElapsedCpuTime()) + 47709), 1636 - (KeyEvent.getMaxKeyCode() >> 16)).intern();
        decodedText96 = decodeString(11 - TextUtils.getCapsMode("", 0, 0), (char) (38570 - MotionEvent.axisFromString("")), 1647 - TextUtils.getTrimmedLength("")).intern();
        decodedText97 = decodeString(11 - (ViewConfiguration.getKeyRepeatDelay() >> 16), (char) TextUtils.getTrimmedLength(""), (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 1658).intern();
        decodedText98 = decodeString(Long.signum(ExpandableListView.getPackedPositionForChild(0, 0)) + 14, (char) (Long.signum(SystemClock.uptimeMillis()) - 1), ExpandableListView.getPackedPositionChild(0L) + 1670).intern();
        decodedText99 = decodeString(15 - Long.signum(ViewConfiguration.getGlobalActionKeyTimeout()), (char) TextUtils.getOffsetAfter("", 0), (ViewConfiguration.getScrollBarSize() >> 8) + 1682).intern();
        decodeString((ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 5, (char) TextUtils.getOffsetBefore("", 0), TextUtils.lastIndexOf("", '0', 0) + 1697).intern();
        decodeString(Long.signum(ViewConfiguration.getZoomControlsTimeout()) + 11, (char) (TextUtils.lastIndexOf("", '0', 0, 0) + 1), 1702 - Long.signum(ViewConfiguration.getZoomControlsTimeout())).intern();
        decodeString(Color.red(0) + 3, (char) Color.red(0), 1713 - Color.argb(0, 0, 0, 0)).intern();
        decodeString(TextUtils.lastIndexOf("", '0', 0) + 9, (char) (-1 - (byte) KeyEvent.getModifierMetaStateMask()), View.getDefaultSize(0, 0) + 1716).intern();
        decodeString((ViewConfiguration.getMaximumFlingVelocity() >> 16) + 19, (char) (34906 - TextUtils.indexOf("", '0', 0, 0)), TextUtils.getOffsetAfter("", 0) + 1724).intern();
        decodeString(9 - (android.os.Process.getThreadPriority(0) + 20 >> 6), (char) View.getDefaultSize(0, 0), TextUtils.indexOf("", "", 0) + 1743).intern();
        decodeString(TextUtils.lastIndexOf("", '0') + 21, (char) ((android.os.Process.myTid() >> 22) + 328), 1752 - (ViewConfiguration.getMinimumFlingVelocity() >> 16)).intern();
        decodeString((int) Math.signum(TypedValue.complexToFloat(0)) + 4, (char) View.MeasureSpec.getMode(0), 1772 - (ViewConfiguration.getMinimumFlingVelocity() >> 16)).intern();
        decodeString(ExpandableListView.getPackedPositionType(0L) + 5, (char) (27638 - Drawable.resolveOpacity(0, 0)), TextUtils.indexOf("", '0', 0) + 1777).intern();
        decodeString(3 - TextUtils.lastIndexOf("", '0', 0, 0), (char) (28695 - (ViewConfiguration.getScrollBarFadeDuration() >> 16)), TextUtils.indexOf("", '0', 0) + 1782).intern();
        decodeString(TextUtils.indexOf("", '0', 0) + 6, (char) KeyEvent.getDeadChar(0, 0), 1785 - TextUtils.getCapsMode("", 0, 0)).intern();
        decodeString(12 - View.combineMeasuredStates(0, 0), (char) ((ViewConfiguration.getLongPressTimeout() >> 16) + 8731), 1790 - (ViewConfiguration.getTouchSlop() >> 8)).intern();
        decodeString(4 - (ViewConfiguration.getWindowTouchSlop() >> 8), (char) (52746 - ExpandableListView.getPackedPositionType(0L)), 1802 - Color.red(0)).intern();
        decodeString((ViewConfiguration.getKeyRepeatTimeout() >> 16) + 7, (char) (Drawable.resolveOpacity(0, 0) + 32071), TextUtils.lastIndexOf("", '0', 0) + 1807).intern();
        // The calls from here to the end of the block read the highest offsets in the table, so
        // these are the calls that the offset + length bound on the table size constrains most
        // tightly.
        decodedText100 = decodeString(10 - (int) Math.signum(AudioTrack.getMaxVolume()), (char) (Long.signum(ViewConfiguration.getZoomControlsTimeout()) + 63493), 1813 - TextUtils.indexOf("", "", 0)).intern();
        // 1870 minus the mirror of '0' relies on getMirror, as in the other AndroidCharacter
        // terms. Changing the char literal changes the offset.
        decodedText101 = decodeString(9 - (ViewConfiguration.getScrollBarSize() >> 8), (char) TextUtils.getOffsetAfter("", 0), 1870 - AndroidCharacter.getMirror('0')).intern();
        decodedText102 = decodeString(TextUtils.getOffsetBefore("", 0) + 10, (char) (8190 - (ViewConfiguration.getMaximumFlingVelocity() >> 16)), 1831 - Gravity.getAbsoluteGravity(0, 0)).intern();
        decodedText103 = decodeString(ExpandableListView.getPackedPositionGroup(0L) + 10, (char) (int) Math.signum(AudioTrack.getMinVolume()), KeyEvent.keyCodeFromString("") + 1841).intern();
        decodedText104 = decodeString(4 - (ViewConfiguration.getMaximumFlingVelocity() >> 16), (char) TextUtils.getTrimmedLength(""), View.getDefaultSize(0, 0) + 1851).intern();
        decodedText105 = decodeString(4 - Color.argb(0, 0, 0, 0), (char) (TextUtils.indexOf("", '0', 0) + 11629), View.getDefaultSize(0, 0) + 1855).intern();
        decodedText106 = decodeString((ViewConfiguration.getScrollBarSize() >> 8) + 5, (char) (ViewConfiguration.getWindowTouchSlop() >> 8), TextUtils.indexOf("", "", 0) + 1859).intern();
        decodedText107 = decodeString(4 - TextUtils.lastIndexOf("", '0', 0), (char) ((ViewConfiguration.getTapTimeout() >> 16) + 35401), (ViewConfiguration.getEdgeSlop() >> 16) + 1864).intern();
        decodedText108 = decodeString(TextUtils.indexOf("", '0', 0, 0) + 6, (char) (KeyEvent.getMaxKeyCode() >> 16), 1869 - (ViewConfiguration.getScrollBarFadeDuration() >> 16)).intern();
        decodedText109 = decodeString((int) Math.signum(TypedValue.complexToFloat(0)) + 4, (char) (TextUtils.indexOf("", "", 0) + 4044), 1874 - View.MeasureSpec.getSize(0)).intern();
        decodedText110 = decodeString(5 - TextUtils.getCapsMode("", 0, 0), (char) ((int) Math.signum(PointF.length(0.0F, 0.0F)) + 64006), 1877 - TextUtils.indexOf("", '0', 0)).intern();
        decodedText111 = decodeString((KeyEvent.getMaxKeyCode() >> 16) + 4, (char) (Long.signum(ViewConfiguration.getZoomControlsTimeout()) + 59466), 1883 - (ViewConfiguration.getLongPressTimeout() >> 16)).intern();
        decodedText112 = decodeString(8 - KeyEvent.normalizeMetaState(0), (char) View.combineMeasuredStates(0, 0), TextUtils.indexOf("", "", 0) + 1887).intern();
        // This is the last decode call. Any constant appended after it needs table chars beyond
        // those read so far, together with a larger table size in loadCharTable.
        decodedText113 = decodeString((int) Math.signum(TypedValue.complexToFraction(0, 0.0F, 0.0F)) + 4, (char) (TextUtils.lastIndexOf("", '0') + 43594), 1895 - KeyEvent.getDeadChar(0, 0)).intern();
        // sequenceIndex was set to 1 at the top of the block, so next is 50 here.
        int next = sequenceIndex + 49;
        // 50 % 128 leaves 50, the value that sequenceSlot holds once initialisation finishes.
        sequenceSlot = next % 128;
        int n;
        // 50 is even, so this test fails and the else branch sets n to 1.
        if (next % 2 != 0) {
            n = 0;
        }
        else {
            n = 1;
        }
        // Unreachable in practice: the counter is even here, otherwise this throws on the null instance.
        if (n == 0) {
            decryptorInstance.hashCode();
        }
    }


    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(final Throwable thrown) throws T {
        // The cast to T is unchecked and erased at runtime, so the original throwable propagates
        // unchanged whether or not it is a checked exception. Callers write "throw rethrow(t)":
        // the RuntimeException return type lets the compiler treat that statement as ending the
        // path, although the method itself never returns.
        throw (T) thrown;
    }

    // XOR-decodes a slice of the char table starting at the given offset.
    private static String decodeString(final int length, final char secondXorMask, final int offset) {
        // DecodeState.index is shared state that every call overwrites, so the lock keeps two
        // threads from stepping through it at once. Class initialisation already runs this block
        // on one thread, but any other caller of decodeString would race on that counter without
        // the lock.
        synchronized (DecodeState.lock) {
            // A negative length throws NegativeArraySizeException here. A length of 0 skips the
            // loop and produces an empty string.
            final char[] array = new char[length];
            // The counter is reset on every call because the previous call left it at that call's
            // length.
            DecodeState.index = 0;
            while (DecodeState.index < length) {
                // The product index * xorKey is computed as a long, then truncated to its low 32
                // bits. After the two XORs, the (char) cast keeps only the low 16 bits. At index 0
                // the product is 0, so the first output char is simply charTable[offset] XOR the
                // second mask; from index 1 on, the key's truncated multiples change the result
                // for each position.
                array[DecodeState.index] = (char)((charTable[DecodeState.index + offset] ^ (int)(DecodeState.index * xorKey)) ^ (int)secondXorMask);
                DecodeState.index++;
            }
            // The String constructor copies the char array, so the local buffer is not shared with
            // the returned string.
            return new String(array);
        }
    }

    /**
     * Fills charTable and sets xorKey, the two pieces of state every decodeString call depends on.
     * It runs only from the static block before any decode call, and calling it again would
     * replace both.
     */
    static void loadCharTable() {
        try {
            final String s = "";
            // 1899 is the table size that every slice must fit inside. Growing the data means
            // changing this size and the count passed to get together.
            final char[] data = new char[1899];
            // ISO-8859-1 turns each char of the literal into one byte. The wrapped buffer is
            // big-endian by default, so asCharBuffer forms each table char from two consecutive
            // bytes, high byte first. Filling 1899 chars therefore needs 3798 bytes; with fewer,
            // get throws BufferUnderflowException and the catch passes it on.
            ByteBuffer.wrap(s.getBytes("ISO-8859-1")).asCharBuffer().get(data, 0, 1899);
            // The field is assigned only after get has filled the whole array, so a failed read
            // leaves charTable null rather than half filled.
            charTable = data;
            // The key is set after the table, in the same try block. If the table read fails, the
            // key is never assigned either.
            xorKey = 8114964486089617163L;
        }
        catch (Throwable t) {
            // getBytes with a charset name declares the checked UnsupportedEncodingException,
            // which a static initialiser cannot declare. rethrow passes it, or any other failure
            // here, out unchanged; the static block then fails with ExceptionInInitializerError.
            throw rethrow(t);
        }
    }
}
