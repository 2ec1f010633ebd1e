// Stand-in for Firestore's CollectionReference (see FirebaseFirestore).
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.UUID;

public class CollectionReference {

    private final FirebaseFirestore db;
    private final String path;

    CollectionReference(FirebaseFirestore db, String path) {
        this.db = db;
        this.path = path;
    }

    public DocumentReference document(String id) {
        return new DocumentReference(db, path, id);
    }

    public Task<DocumentReference> add(Map<String, ?> data) {
        String id = UUID.randomUUID().toString().replace("-", "").substring(0, 20);
        synchronized (db) {
            if (!db.store.has(path)) db.store.add(path, new JsonObject());
            db.store.getAsJsonObject(path).add(id, new Gson().toJsonTree(data));
        }
        return Tasks.forResult(document(id));
    }
}
