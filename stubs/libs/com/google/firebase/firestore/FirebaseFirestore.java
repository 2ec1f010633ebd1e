// Stand-in for the Firestore client (com.google.firebase.firestore), which no registry here serves.
// Written from the app's calls: documents come from the JSON file named by dataFile, shaped
// {"collection": {"docId": {fields}}}; an absent file is an empty store. add() keeps new
// documents in memory only.
package com.google.firebase.firestore;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;

public class FirebaseFirestore {

    /** The data file, read relative to the working directory. */
    public static String dataFile = "stubs/firestore.json";

    private static FirebaseFirestore instance;
    private final String file;
    final JsonObject store;

    private FirebaseFirestore(String file) {
        this.file = file;
        JsonObject data = new JsonObject();
        if (new File(file).isFile()) {
            try (Reader reader = new FileReader(file)) {
                data = JsonParser.parseReader(reader).getAsJsonObject();
            } catch (IOException e) {
                throw new IllegalStateException("cannot read " + file, e);
            }
        }
        store = data;
    }

    public static synchronized FirebaseFirestore getInstance() {
        if (instance == null || !instance.file.equals(dataFile)) {
            instance = new FirebaseFirestore(dataFile);
        }
        return instance;
    }

    public CollectionReference collection(String path) {
        return new CollectionReference(this, path);
    }
}
