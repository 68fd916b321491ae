// Thin name for Universal Image Loader's Md5FileNameGenerator.
package c.e.a.a.a.c;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;

public class c_2 extends Md5FileNameGenerator {
}
