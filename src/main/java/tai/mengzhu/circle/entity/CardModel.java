/*
 * Pairs an image address with a list of five hex color strings and supplies a fixed catalogue of
 * such cards. getData builds twelve cards from literals on each call and returns them in a new
 * list. getData2 returns a new empty list. The class extends LitePalSupport, so instances can be
 * stored through LitePal, and it is Serializable, so they can be passed as serialized extras.
 */
package tai.mengzhu.circle.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.litepal.crud.LitePalSupport;

public class CardModel extends LitePalSupport implements Serializable {
    public String img;
    /**
     * Color strings in the order given to the constructor; a fixed-size view of that array rather
     * than a separate list.
     */
    public  List<String> mList;

    public CardModel(String img, String[] colors) {
        this.img = img;
        // Arrays.asList wraps the caller's array without copying it. set writes through to the
        // array, later changes to the array show up here, and add or remove throw
        // UnsupportedOperationException.
        this.mList = Arrays.asList(colors);
    }

    /**
     * Creates new list and card objects on every call, so callers may add, remove or reorder cards
     * without affecting later calls. Each of the twelve cards carries exactly five colors, but
     * each card's color list is still fixed-size.
     */
    public static List<CardModel> getData() {
        List<CardModel> mModelList = new ArrayList<>();
        mModelList.add(new CardModel("https://img1.baidu.com/it/u=4156917814,1357330744&fm=253&fmt=auto&app=138&f=JPEG?w=500&h=889", new String[]{
                "#E6F7FF", "#F5F5F5", "#90EE90", "#ADD8E6", "#808080"
        }));

        mModelList.add(new CardModel("https://img0.baidu.com/it/u=1696049757,2069992738&fm=253&fmt=auto&app=138&f=JPEG?w=500&h=375", new String[]{
                "#E0FFFF", "#E6E6FA", "#D8BFD8", "#87CEEB", "#00FFFF"
        }));

        mModelList.add(new CardModel("https://img2.baidu.com/it/u=2287522140,3755625088&fm=253&fmt=auto&app=138&f=JPEG?w=400&h=780", new String[]{
                "#C0C0C0", "#FFEBCD", "#FFA500", "#FFBF00", "#FF6347"
        }));

        mModelList.add(new CardModel("https://img1.baidu.com/it/u=2642377159,2139891823&fm=253&fmt=auto&app=138&f=JPEG?w=500&h=500", new String[]{
                "#FFB6C1", "#B8860B", "#FF7F50", "#FFA07A", "#98FB98"
        }));
        mModelList.add(new CardModel("https://img1.baidu.com/it/u=514236457,106016968&fm=253&fmt=auto&app=138&f=JPEG?w=332&h=499", new String[]{
                "#D2B48C", "#D2691E", "#FFA07A", "#FFD700", "#FAFAD2"
        }));
        mModelList.add(new CardModel("https://img0.baidu.com/it/u=4239583872,1408362344&fm=253&fmt=auto&app=120&f=JPEG?w=500&h=500", new String[]{
                "#fff4d5", "#b9af01", "#fb6522", "#fda100", "#fcbcd9"
        }));
        mModelList.add(new CardModel("https://img0.baidu.com/it/u=4253074257,2740424667&fm=253&fmt=auto&app=138&f=JPEG?w=500&h=500", new String[]{
                "#e1d7cc", "#f2a763", "#af815a", "#010101", "#aec8db"
        }));
        mModelList.add(new CardModel("https://img1.baidu.com/it/u=1998629045,3403073356&fm=253&fmt=auto&app=138&f=JPEG?w=500&h=500", new String[]{
                "#ffffff", "#dd5f48", "#efc680", "#23251a", "#31312f"
        }));
        mModelList.add(new CardModel("https://img2.baidu.com/it/u=3952605608,1985825768&fm=253&fmt=auto&app=138&f=JPEG?w=500&h=500", new String[]{
                "#181715", "#f5f4fb", "#f7f7f7", "#c8dfec", "#492d22"
        }));
        mModelList.add(new CardModel("https://img1.baidu.com/it/u=2599339619,2817019281&fm=253&fmt=auto&app=138&f=JPEG?w=500&h=500", new String[]{
                "#79a1cc", "#c2844e", "#1a1d1e", "#fcd29e", "#dcddc0"
        }));
        mModelList.add(new CardModel("https://img1.baidu.com/it/u=2848446591,3848531593&fm=253&fmt=auto&app=138&f=JPEG?w=500&h=500", new String[]{
                "#010b91", "#020202", "#ebe2da", "#bc5f71", "#d6aebd"
        }));
        mModelList.add(new CardModel("http://t13.baidu.com/it/u=3162322946,2683926636&fm=224&app=112&f=JPEG?w=500&h=500", new String[]{
                "#e4f3de", "#525451", "#4b7f3e", "#f38784", "#fffdee"
        }));


        return mModelList;
    }

    /**
     * Always returns a new, empty, mutable list; nothing is ever added to it.
     */
    public static List<CardModel> getData2() {
        List<CardModel> mModelList = new ArrayList<>();
        return mModelList;
    }
}
