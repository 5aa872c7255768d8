/*
 * Holds one composable lambda wrapper per static field, so a caller can get the same lambda object
 * every time instead of building a new one. Each field wraps the singleton INSTANCE of one
 * numbered class, $1 to $54, each used exactly once, through
 * ComposableLambdaKt.composableLambdaInstance with a fixed integer key. Function2 fields are
 * invoked with only the Composer and the change bits, while Function3 fields take one more
 * argument ahead of those two. All state lives in these static fields, which are assigned when the
 * class initializes, and the getters hand back whatever they hold.
 */
package com.lannelix.im;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * Has no instance state: INSTANCE and all 54 lambda fields are static, so each getter returns the
 * same value whichever instance it is called on.
 */
public final class ComposableSingletons$MainActivityKt {

    /**
     * Static initializers run top to bottom, so INSTANCE exists before any lambda field is
     * assigned, though none of those assignments read it.
     */
    public static final ComposableSingletons$MainActivityKt INSTANCE = new ComposableSingletons$MainActivityKt();

    /**
     * Key 739047297 identifies this lambda's group to the composer and stays fixed. Passing false
     * turns off tracking of the scopes that read the lambda, which matters only when its block is
     * replaced, and nothing here replaces it.
     */
    public static Function3 lambda_1 = ComposableLambdaKt.composableLambdaInstance(739047297, false, ComposableSingletons$MainActivityKt$1.INSTANCE);

    /**
     * Field and class numbers part ways here: lambda_2 wraps $12, so $2 through $11 go to
     * lambda_10 through lambda_19, and $13 resumes at lambda_20.
     */
    public static Function3 lambda_2 = ComposableLambdaKt.composableLambdaInstance(-624729392, false, ComposableSingletons$MainActivityKt$12.INSTANCE);

    /**
     * First two-argument entry. It wraps $23, which is why lambda_29 ends on $22 and lambda_30
     * picks up at $24.
     */
    public static Function2 lambda_3 = ComposableLambdaKt.composableLambdaInstance(762654869, false, ComposableSingletons$MainActivityKt$23.INSTANCE);

    /**
     * Wraps $34, so lambda_39 ends on $33 and lambda_40 starts from $35.
     */
    public static Function2 lambda_4 = ComposableLambdaKt.composableLambdaInstance(672398182, false, ComposableSingletons$MainActivityKt$34.INSTANCE);

    /**
     * lambda_5 to lambda_9 take $43 to $47, which leaves lambda_47 ending on $42 and lets field
     * and class numbers match again from lambda_48 on.
     */
    public static Function2 lambda_5 = ComposableLambdaKt.composableLambdaInstance(1635841053, false, ComposableSingletons$MainActivityKt$43.INSTANCE);

    /**
     * lambda_6 and lambda_7 are Function3 and lambda_8 and lambda_9 are Function2, so each
     * getter's return type has to follow its own field rather than its neighbours.
     */
    public static Function3 lambda_6 = ComposableLambdaKt.composableLambdaInstance(-2097617946, false, ComposableSingletons$MainActivityKt$44.INSTANCE);

    public static Function3 lambda_7 = ComposableLambdaKt.composableLambdaInstance(8090172, false, ComposableSingletons$MainActivityKt$45.INSTANCE);

    public static Function2 lambda_8 = ComposableLambdaKt.composableLambdaInstance(1556404719, false, ComposableSingletons$MainActivityKt$46.INSTANCE);

    public static Function2 lambda_9 = ComposableLambdaKt.composableLambdaInstance(-360540072, false, ComposableSingletons$MainActivityKt$47.INSTANCE);

    /**
     * From here to lambda_19 the class suffix is the field number minus eight; for example,
     * lambda_10 wraps $2 and lambda_19 wraps $11.
     */
    public static Function2 lambda_10 = ComposableLambdaKt.composableLambdaInstance(933878775, false, ComposableSingletons$MainActivityKt$2.INSTANCE);

    public static Function2 lambda_11 = ComposableLambdaKt.composableLambdaInstance(-550890357, false, ComposableSingletons$MainActivityKt$3.INSTANCE);

    public static Function3 lambda_12 = ComposableLambdaKt.composableLambdaInstance(-601983100, false, ComposableSingletons$MainActivityKt$4.INSTANCE);

    public static Function3 lambda_13 = ComposableLambdaKt.composableLambdaInstance(-1513444385, false, ComposableSingletons$MainActivityKt$5.INSTANCE);

    public static Function3 lambda_14 = ComposableLambdaKt.composableLambdaInstance(-1451457426, false, ComposableSingletons$MainActivityKt$6.INSTANCE);

    public static Function2 lambda_15 = ComposableLambdaKt.composableLambdaInstance(-537375757, false, ComposableSingletons$MainActivityKt$7.INSTANCE);

    public static Function2 lambda_16 = ComposableLambdaKt.composableLambdaInstance(-2132409980, false, ComposableSingletons$MainActivityKt$8.INSTANCE);

    public static Function3 lambda_17 = ComposableLambdaKt.composableLambdaInstance(1658963072, false, ComposableSingletons$MainActivityKt$9.INSTANCE);

    public static Function3 lambda_18 = ComposableLambdaKt.composableLambdaInstance(-241883945, false, ComposableSingletons$MainActivityKt$10.INSTANCE);

    public static Function3 lambda_19 = ComposableLambdaKt.composableLambdaInstance(1691767436, false, ComposableSingletons$MainActivityKt$11.INSTANCE);

    /**
     * lambda_20 to lambda_29 wrap $13 to $22, which is the field number minus seven.
     */
    public static Function2 lambda_20 = ComposableLambdaKt.composableLambdaInstance(1058151527, false, ComposableSingletons$MainActivityKt$13.INSTANCE);

    public static Function2 lambda_21 = ComposableLambdaKt.composableLambdaInstance(-801673546, false, ComposableSingletons$MainActivityKt$14.INSTANCE);

    public static Function2 lambda_22 = ComposableLambdaKt.composableLambdaInstance(-79701396, false, ComposableSingletons$MainActivityKt$15.INSTANCE);

    public static Function3 lambda_23 = ComposableLambdaKt.composableLambdaInstance(1954169947, false, ComposableSingletons$MainActivityKt$16.INSTANCE);

    public static Function3 lambda_24 = ComposableLambdaKt.composableLambdaInstance(-2077100324, false, ComposableSingletons$MainActivityKt$17.INSTANCE);

    public static Function3 lambda_25 = ComposableLambdaKt.composableLambdaInstance(-854384924, false, ComposableSingletons$MainActivityKt$18.INSTANCE);

    public static Function3 lambda_26 = ComposableLambdaKt.composableLambdaInstance(1671110758, false, ComposableSingletons$MainActivityKt$19.INSTANCE);

    public static Function3 lambda_27 = ComposableLambdaKt.composableLambdaInstance(786374951, false, ComposableSingletons$MainActivityKt$20.INSTANCE);

    public static Function3 lambda_28 = ComposableLambdaKt.composableLambdaInstance(-98360856, false, ComposableSingletons$MainActivityKt$21.INSTANCE);

    public static Function3 lambda_29 = ComposableLambdaKt.composableLambdaInstance(-1867832470, false, ComposableSingletons$MainActivityKt$22.INSTANCE);

    /**
     * lambda_30 to lambda_39 wrap $24 to $33, which is the field number minus six.
     */
    public static Function3 lambda_30 = ComposableLambdaKt.composableLambdaInstance(1542399019, false, ComposableSingletons$MainActivityKt$24.INSTANCE);

    public static Function3 lambda_31 = ComposableLambdaKt.composableLambdaInstance(515524006, false, ComposableSingletons$MainActivityKt$25.INSTANCE);

    public static Function3 lambda_32 = ComposableLambdaKt.composableLambdaInstance(-1794932395, false, ComposableSingletons$MainActivityKt$26.INSTANCE);

    public static Function2 lambda_33 = ComposableLambdaKt.composableLambdaInstance(-1975982162, false, ComposableSingletons$MainActivityKt$27.INSTANCE);

    public static Function3 lambda_34 = ComposableLambdaKt.composableLambdaInstance(-1076207246, false, ComposableSingletons$MainActivityKt$28.INSTANCE);

    public static Function3 lambda_35 = ComposableLambdaKt.composableLambdaInstance(-2093651984, false, ComposableSingletons$MainActivityKt$29.INSTANCE);

    public static Function3 lambda_36 = ComposableLambdaKt.composableLambdaInstance(-1460660330, false, ComposableSingletons$MainActivityKt$30.INSTANCE);

    public static Function2 lambda_37 = ComposableLambdaKt.composableLambdaInstance(1764365551, false, ComposableSingletons$MainActivityKt$31.INSTANCE);

    public static Function3 lambda_38 = ComposableLambdaKt.composableLambdaInstance(864517965, false, ComposableSingletons$MainActivityKt$32.INSTANCE);

    public static Function3 lambda_39 = ComposableLambdaKt.composableLambdaInstance(1811555851, false, ComposableSingletons$MainActivityKt$33.INSTANCE);

    /**
     * lambda_40 to lambda_47 wrap $35 to $42, which is the field number minus five.
     */
    public static Function2 lambda_40 = ComposableLambdaKt.composableLambdaInstance(-851998106, false, ComposableSingletons$MainActivityKt$35.INSTANCE);

    public static Function2 lambda_41 = ComposableLambdaKt.composableLambdaInstance(-378479163, false, ComposableSingletons$MainActivityKt$36.INSTANCE);

    public static Function3 lambda_42 = ComposableLambdaKt.composableLambdaInstance(-309161332, false, ComposableSingletons$MainActivityKt$37.INSTANCE);

    public static Function3 lambda_43 = ComposableLambdaKt.composableLambdaInstance(-20341942, false, ComposableSingletons$MainActivityKt$38.INSTANCE);

    public static Function2 lambda_44 = ComposableLambdaKt.composableLambdaInstance(-675996065, false, ComposableSingletons$MainActivityKt$39.INSTANCE);

    public static Function2 lambda_45 = ComposableLambdaKt.composableLambdaInstance(567440456, false, ComposableSingletons$MainActivityKt$40.INSTANCE);

    public static Function2 lambda_46 = ComposableLambdaKt.composableLambdaInstance(1902321957, false, ComposableSingletons$MainActivityKt$41.INSTANCE);

    public static Function2 lambda_47 = ComposableLambdaKt.composableLambdaInstance(-2026783538, false, ComposableSingletons$MainActivityKt$42.INSTANCE);

    /**
     * From lambda_48 to lambda_54 the field number and the class suffix are the same again.
     */
    public static Function2 lambda_48 = ComposableLambdaKt.composableLambdaInstance(714063846, false, ComposableSingletons$MainActivityKt$48.INSTANCE);

    public static Function3 lambda_49 = ComposableLambdaKt.composableLambdaInstance(714063847, false, ComposableSingletons$MainActivityKt$49.INSTANCE);

    public static Function3 lambda_50 = ComposableLambdaKt.composableLambdaInstance(714063869, false, ComposableSingletons$MainActivityKt$50.INSTANCE);

    public static Function3 lambda_51 = ComposableLambdaKt.composableLambdaInstance(714063870, false, ComposableSingletons$MainActivityKt$51.INSTANCE);

    public static Function2 lambda_52 = ComposableLambdaKt.composableLambdaInstance(714063871, false, ComposableSingletons$MainActivityKt$52.INSTANCE);

    public static Function2 lambda_53 = ComposableLambdaKt.composableLambdaInstance(714063872, false, ComposableSingletons$MainActivityKt$53.INSTANCE);

    public static Function3 lambda_54 = ComposableLambdaKt.composableLambdaInstance(714063873, false, ComposableSingletons$MainActivityKt$54.INSTANCE);

    /**
     * Reads the static field at call time and neither copies nor wraps it. Because the fields are
     * public and not final, a value assigned to lambda_1 elsewhere is what this getter returns.
     */
    public final Function3 getLambda_1$app_release() {
        return lambda_1;
    }

    /**
     * Returns the wrapper around $12, not $2, following the field-to-class mapping above.
     */
    public final Function3 getLambda_2$app_release() {
        return lambda_2;
    }

    /**
     * The return type is Function2 because lambda_3 is a two-argument wrapper; a caller that needs
     * a Function3 must use a getter whose field has that type.
     */
    public final Function2 getLambda_3$app_release() {
        return lambda_3;
    }

    public final Function2 getLambda_4$app_release() {
        return lambda_4;
    }

    public final Function2 getLambda_5$app_release() {
        return lambda_5;
    }

    public final Function3 getLambda_6$app_release() {
        return lambda_6;
    }

    public final Function3 getLambda_7$app_release() {
        return lambda_7;
    }

    public final Function2 getLambda_8$app_release() {
        return lambda_8;
    }

    public final Function2 getLambda_9$app_release() {
        return lambda_9;
    }

    /**
     * Start of the getters that return wrappers around $2 to $11.
     */
    public final Function2 getLambda_10$app_release() {
        return lambda_10;
    }

    public final Function2 getLambda_11$app_release() {
        return lambda_11;
    }

    public final Function3 getLambda_12$app_release() {
        return lambda_12;
    }

    public final Function3 getLambda_13$app_release() {
        return lambda_13;
    }

    public final Function3 getLambda_14$app_release() {
        return lambda_14;
    }

    public final Function2 getLambda_15$app_release() {
        return lambda_15;
    }

    public final Function2 getLambda_16$app_release() {
        return lambda_16;
    }

    public final Function3 getLambda_17$app_release() {
        return lambda_17;
    }

    public final Function3 getLambda_18$app_release() {
        return lambda_18;
    }

    public final Function3 getLambda_19$app_release() {
        return lambda_19;
    }

    /**
     * Start of the getters that return wrappers around $13 to $22.
     */
    public final Function2 getLambda_20$app_release() {
        return lambda_20;
    }

    public final Function2 getLambda_21$app_release() {
        return lambda_21;
    }

    public final Function2 getLambda_22$app_release() {
        return lambda_22;
    }

    /**
     * lambda_23 to lambda_29 are all Function3, so the getters from here through getLambda_29 all
     * return the three-argument form.
     */
    public final Function3 getLambda_23$app_release() {
        return lambda_23;
    }

    public final Function3 getLambda_24$app_release() {
        return lambda_24;
    }

    public final Function3 getLambda_25$app_release() {
        return lambda_25;
    }

    public final Function3 getLambda_26$app_release() {
        return lambda_26;
    }

    public final Function3 getLambda_27$app_release() {
        return lambda_27;
    }

    public final Function3 getLambda_28$app_release() {
        return lambda_28;
    }

    public final Function3 getLambda_29$app_release() {
        return lambda_29;
    }

    /**
     * Start of the getters that return wrappers around $24 to $33.
     */
    public final Function3 getLambda_30$app_release() {
        return lambda_30;
    }

    public final Function3 getLambda_31$app_release() {
        return lambda_31;
    }

    public final Function3 getLambda_32$app_release() {
        return lambda_32;
    }

    public final Function2 getLambda_33$app_release() {
        return lambda_33;
    }

    /**
     * lambda_34 to lambda_36 are Function3, and lambda_37 switches back to Function2.
     */
    public final Function3 getLambda_34$app_release() {
        return lambda_34;
    }

    public final Function3 getLambda_35$app_release() {
        return lambda_35;
    }

    public final Function3 getLambda_36$app_release() {
        return lambda_36;
    }

    public final Function2 getLambda_37$app_release() {
        return lambda_37;
    }

    public final Function3 getLambda_38$app_release() {
        return lambda_38;
    }

    public final Function3 getLambda_39$app_release() {
        return lambda_39;
    }

    /**
     * Start of the getters that return wrappers around $35 to $42.
     */
    public final Function2 getLambda_40$app_release() {
        return lambda_40;
    }

    public final Function2 getLambda_41$app_release() {
        return lambda_41;
    }

    public final Function3 getLambda_42$app_release() {
        return lambda_42;
    }

    public final Function3 getLambda_43$app_release() {
        return lambda_43;
    }

    public final Function2 getLambda_44$app_release() {
        return lambda_44;
    }

    public final Function2 getLambda_45$app_release() {
        return lambda_45;
    }

    public final Function2 getLambda_46$app_release() {
        return lambda_46;
    }

    public final Function2 getLambda_47$app_release() {
        return lambda_47;
    }

    /**
     * From here on, each getter returns the wrapper whose class suffix equals its own number.
     */
    public final Function2 getLambda_48$app_release() {
        return lambda_48;
    }

    public final Function3 getLambda_49$app_release() {
        return lambda_49;
    }

    public final Function3 getLambda_50$app_release() {
        return lambda_50;
    }

    public final Function3 getLambda_51$app_release() {
        return lambda_51;
    }

    public final Function2 getLambda_52$app_release() {
        return lambda_52;
    }

    public final Function2 getLambda_53$app_release() {
        return lambda_53;
    }

    /**
     * Last getter: lambda_54 holds the Function3 wrapper around $54 with key 714063873.
     */
    public final Function3 getLambda_54$app_release() {
        return lambda_54;
    }
}
