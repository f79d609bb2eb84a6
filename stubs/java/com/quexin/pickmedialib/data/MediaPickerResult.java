// Stand-in for the unserved quexin media picker library: the outcome of a pick.
package com.quexin.pickmedialib.data;

import com.quexin.pickmedialib.model.MediaModel;

import java.util.ArrayList;
import java.util.List;

public class MediaPickerResult {
    private final List<MediaModel> data;

    public MediaPickerResult(List<MediaModel> data) { this.data = data != null ? data : new ArrayList<MediaModel>(); }
    /** True when something was picked. */
    public boolean isSuccess() { return !data.isEmpty(); }
    public List<MediaModel> getResultData() { return data; }

    public List<String> getPaths() {
        List<String> paths = new ArrayList<>();
        for (MediaModel m : data) paths.add(m.getPath());
        return paths;
    }
}
