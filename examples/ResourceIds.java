import java.lang.reflect.Field;

/**
 * Prints, for each type and name pair on the command line, the id that the game's table and the
 * plugin's table hold for that resource, read by reflection as a caller that only has the names would.
 * Run after the build: java -cp target/classes examples/ResourceIds.java layout tcl_upay_main
 */
public class ResourceIds {
    public static void main(String[] args) throws Exception {
        if (args.length == 0 || args.length % 2 != 0) {
            System.err.println("usage: ResourceIds TYPE NAME [TYPE NAME ...]");
            System.exit(2);
        }
        for (int i = 0; i < args.length; i += 2) {
            String type = args[i];
            String name = args[i + 1];
            System.out.printf("%s %s game=0x%08x plugin=0x%08x%n", type, name,
                    id("com.teltenor.game.smjzjs.R", type, name),
                    id("com.ralsadex.hyt.unionpay.plugin.R", type, name));
        }
    }

    private static int id(String table, String type, String name) throws Exception {
        Field field = Class.forName(table + "$" + type).getField(name);
        return field.getInt(null);
    }
}
