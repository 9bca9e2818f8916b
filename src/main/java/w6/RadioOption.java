package w6;

import java.util.Objects;

/** A reminder sound: its radio button id, title and uri ("silent" for none). */
public final class RadioOption {
    public final int id;
    public final String title;
    public final String uri;

    public RadioOption(int id, String title, String uri) {
        this.id = id;
        this.title = title;
        this.uri = uri;
    }

    // The saved sounds are read back from JSON, so a sound to remove is found by value.
    @Override
    public boolean equals(Object other) {
        return other instanceof RadioOption && id == ((RadioOption) other).id && Objects.equals(title, ((RadioOption) other).title)
                && Objects.equals(uri, ((RadioOption) other).uri);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, title, uri);
    }
}
