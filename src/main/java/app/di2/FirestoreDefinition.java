package app.di2;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

import com.google.firebase.firestore.FirebaseFirestore;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.Lambda;

/**
 * Builds the shared FirebaseFirestore for the default database, registered as a single so every
 * caller gets one instance.
 */
public final class FirestoreDefinition extends Lambda implements Function2 {
    public static final FirestoreDefinition INSTANCE = new FirestoreDefinition(2);

    public FirestoreDefinition(int i) {
        super(i);
    }

    @Override // Function2
    public final Object invoke(Object obj, Object obj2) {
        FirebaseFirestore firebaseFirestore;
        Scope scope = (Scope) obj;
        ParametersHolder parametersHolder = (ParametersHolder) obj2;
        Intrinsics.checkNotNullParameter(scope, "$this$single");
        Intrinsics.checkNotNullParameter(parametersHolder, "it");
        kb.f_2 firebaseApp = kb.f_2.c();
        uc.f_2 firestoreMultiDb = firebaseApp.b(uc.f_2.class);
        kb.b_2.r(firestoreMultiDb, "Firestore component is not present.");
        // Lock on the component so two first calls cannot both create and cache a separate default
        // instance.
        synchronized (firestoreMultiDb) {
            // Instances are cached by database id; "(default)" is the key used for both lookup and
            // store.
            FirebaseFirestore firebaseFirestore2 = (FirebaseFirestore) firestoreMultiDb.a.get("(default)");
            firebaseFirestore = firebaseFirestore2;
            if (firebaseFirestore2 == null) {
                firebaseFirestore = FirebaseFirestore.b(firestoreMultiDb.c, firestoreMultiDb.b, firestoreMultiDb.d, firestoreMultiDb.e, firestoreMultiDb.f);
                firestoreMultiDb.a.put("(default)", firebaseFirestore);
            }
        }
        return firebaseFirestore;
    }
}
