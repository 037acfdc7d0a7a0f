package app.di2;

import app.imagecache.ImageCacheRepository;

/**
 * Binds ImageCacheRepository as a Singleton built by ImageCacheRepositoryDefinition. It is created
 * eagerly only if the module flag is set.
 */
public final class ImageCacheModule extends xi.n_2 implements wi.l_2 {
    public static final ImageCacheModule INSTANCE = new ImageCacheModule(1);

    public ImageCacheModule(int i) {
        super(i);
    }

    @Override
    public final Object l(Object obj) {
        cn.a_2 $this$module = (cn.a_2) obj;
        xi.l_2.f("$this$module", $this$module);
        ImageCacheRepositoryDefinition definition$iv$iv = ImageCacheRepositoryDefinition.INSTANCE;
        en.b_2 qualifier$iv$iv = fn.b_2.c;
        ym.b_2 kind$iv$iv = ym.b_2.Singleton;
        ym.a_2 beanDef$iv$iv = new ym.a_2<>(qualifier$iv$iv, xi.e0_2.a.b(ImageCacheRepository.class), null, definition$iv$iv, kind$iv$iv);
        an.c_2 singleFactory = x4.a_2.a(beanDef$iv$iv, $this$module);
        if ($this$module.a) {
            $this$module.b(singleFactory);
        }
        return ji.p_2.a;
    }
}
