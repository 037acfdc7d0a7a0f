package assets;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.badlogic.gdx.utils.ObjectMap;

import app.resource.ResourceResolver;

/**
 * The art the editor draws with: regions and nine-patches of the UI atlas, loose textures under
 * textures/ and the fonts, all loaded through the screen's asset manager and kept until disposed.
 */
public final class AssetsHolder implements Disposable {

    public static final String ATLAS = "ui/pack.atlas";
    /** Font height in pixels at scale 1. */
    private static final int FONT_SIZE = 16;

    public final ResourceResolver resolver;
    public final AssetManager loader;
    /** The UI atlas; the screen sets it once the manager has loaded it, else it is loaded on first use. */
    public TextureAtlas uiAtlas;
    /** Loose textures by name, loaded on first use. */
    public final ObjectMap<String, Texture> textures = new ObjectMap<>();
    private final ObjectMap<String, TextureRegion> regions = new ObjectMap<>();
    private final ObjectMap<String, BitmapFont> fonts = new ObjectMap<>();

    public AssetsHolder(ResourceResolver resolver, AssetManager loader) {
        this.resolver = resolver;
        this.loader = loader;
        loader.load(ATLAS, TextureAtlas.class);
    }

    private TextureAtlas atlas() {
        if (uiAtlas == null) {
            uiAtlas = loader.finishLoadingAsset(ATLAS);
        }
        return uiAtlas;
    }

    /** Any other asset (a sound ...) at its path, loaded on first use. */
    public <T> T load(Class<T> type, String path) {
        loader.load(path, type);
        return loader.finishLoadingAsset(path);
    }

    /** The whole of the loose texture textures/NAME.png. */
    public TextureRegion getTexture(String name) {
        TextureRegion region = regions.get(name);
        if (region == null) {
            String path = "textures/" + name + ".png";
            loader.load(path, Texture.class);
            Texture texture = loader.finishLoadingAsset(path);
            textures.put(name, texture);
            region = new TextureRegion(texture);
            regions.put(name, region);
        }
        return region;
    }

    /** A region of the UI atlas. */
    public TextureRegion getRegion(String name) {
        TextureRegion region = atlas().findRegion(name);
        if (region == null) {
            throw new GdxRuntimeException("No region " + name + " in " + ATLAS);
        }
        return region;
    }

    /** A nine-patch of the UI atlas (a region with split values). */
    public NinePatch getNinePatch(String name) {
        NinePatch patch = atlas().createPatch(name);
        if (patch == null) {
            throw new GdxRuntimeException("No nine-patch " + name + " in " + ATLAS);
        }
        return patch;
    }

    /** The font file NAME rendered at the resolver's scale, made once per name. */
    public BitmapFont getFont(String name) {
        BitmapFont font = fonts.get(name);
        if (font == null) {
            FileHandle file = loader.getFileHandleResolver().resolve(name);
            FreeTypeFontGenerator generator = new FreeTypeFontGenerator(file);
            FreeTypeFontGenerator.FreeTypeFontParameter parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
            parameter.size = Math.max(1, Math.round(FONT_SIZE * resolver.getScale()));
            try {
                font = generator.generateFont(parameter);
            } finally {
                generator.dispose();
            }
            fonts.put(name, font);
        }
        return font;
    }

    @Override
    public void dispose() {
        for (BitmapFont font : fonts.values()) {
            font.dispose();
        }
        fonts.clear();
        regions.clear();
        textures.clear();
        uiAtlas = null;
        loader.dispose();
    }
}
