/*
 * Draws a chip whose outline spells "PISO" as line strokes placed around a shifted bounding
 * center. initPoints builds the four letter point lists. Those lists then feed both the editable
 * point set from getModifiablePoints and the segments drawn by pipelineDrawOutline. initPoints, or
 * the setters, must fill the lists before either of those methods runs, because both dereference
 * every list.
 */
package org.lanrebex.circuit.emulator.tool.model.graphic;

import java.util.ArrayList;
import java.util.List;

import geometry.Point2;
import org.lanrebex.circuit.emulator.tool.model.circuit.BaseChipModel;
import shapes.ShapeRenderer;
import vellalor.datastore.preferences.protobuf.PointFactory;

/**
 * Chip graphic that draws the letters "PISO" as its outline.
 */
public class PisoShiftRegisterGraphic extends ChipGraphic<BaseChipModel> {
    /**
     * Vertices are joined in list order, so order is the stroke path: for P, the stem runs from
     * y=-22 to 19, then the bowl returns to the stem at y=-2.
     */
    protected List<Point2> pLetter;
    protected List<Point2> iLetter;
    protected List<Point2> sLetter;
    protected List<Point2> oLetter;

    public PisoShiftRegisterGraphic(BaseChipModel baseChipModel){
        super(baseChipModel);
    }

    @Override
    public boolean canRotate() {
        return false;
    }

    @Override
    public int getBoundingCenterX() {
        // Every letter offset and the label X are measured from this shifted point; with a base
        // center of (100,100) the shifted center is (132,68), so the P stem starts at (70,46).
        return super.getBoundingCenterX()+32;
    }

    @Override
    public int getBoundingCenterY() {
        return super.getBoundingCenterY()-32;
    }

    @Override
    public void initPoints() {
        super.initPoints();
        pLetter=new ArrayList<>();
        // Offsets are relative to this one center, so the word spans x from -62 (P stem) to +62
        // (right side of O).
        Point2 centerPoint=new Point2(getBoundingCenterX(),getBoundingCenterY());
        pLetter.add(new Point2(centerPoint).add(-62,-22));
        pLetter.add(new Point2(centerPoint).add(-62,19));
        pLetter.add(new Point2(centerPoint).add(-48,19));
        pLetter.add(new Point2(centerPoint).add(-41,15));
        pLetter.add(new Point2(centerPoint).add(-38,8));
        pLetter.add(new Point2(centerPoint).add(-41,0));
        pLetter.add(new Point2(centerPoint).add(-48,-2));
        pLetter.add(new Point2(centerPoint).add(-62,-2));
        iLetter=new ArrayList<>();
        iLetter.add(new Point2(centerPoint).add(-26,-22));
        iLetter.add(new Point2(centerPoint).add(-26,19));

        sLetter=new ArrayList<>();
        sLetter.add(new Point2(centerPoint).add(-12,-19));
        sLetter.add(new Point2(centerPoint).add(-5,-22));
        sLetter.add(new Point2(centerPoint).add(1,-23));
        sLetter.add(new Point2(centerPoint).add(8,-22));
        sLetter.add(new Point2(centerPoint).add(14,-16));
        sLetter.add(new Point2(centerPoint).add(16,-10));
        sLetter.add(new Point2(centerPoint).add(13,-4));
        sLetter.add(new Point2(centerPoint).add(6,-1));
        sLetter.add(new Point2(centerPoint).add(-2,2));
        sLetter.add(new Point2(centerPoint).add(-8,4));
        sLetter.add(new Point2(centerPoint).add(-10,9));
        sLetter.add(new Point2(centerPoint).add(-8,16));
        sLetter.add(new Point2(centerPoint).add(-2,19));
        sLetter.add(new Point2(centerPoint).add(6,19));
        sLetter.add(new Point2(centerPoint).add(15,15));

        oLetter=new ArrayList<>();
        oLetter.add(new Point2(centerPoint).add(45,-22));
        oLetter.add(new Point2(centerPoint).add(52,-21));
        oLetter.add(new Point2(centerPoint).add(57,-17));
        oLetter.add(new Point2(centerPoint).add(60,-12));
        oLetter.add(new Point2(centerPoint).add(62,-6));
        oLetter.add(new Point2(centerPoint).add(62,3));
        oLetter.add(new Point2(centerPoint).add(60,9));
        oLetter.add(new Point2(centerPoint).add(57,14));
        oLetter.add(new Point2(centerPoint).add(50,19));
        oLetter.add(new Point2(centerPoint).add(42,19));
        oLetter.add(new Point2(centerPoint).add(35,16));
        oLetter.add(new Point2(centerPoint).add(30,11));
        oLetter.add(new Point2(centerPoint).add(28,4));
        oLetter.add(new Point2(centerPoint).add(28,-6));
        oLetter.add(new Point2(centerPoint).add(30,-13));
        // oLetter is handed to PointFactory.addCircle together with the center; any points placed
        // in the list are joined in order and closed by the final segment in pipelineDrawOutline.
        PointFactory.addCircle(centerPoint,36,-20,oLetter);
    }

    @Override
    public List<Point2> getModifiablePoints() {
        // The base list is copied, so appending letter points leaves it untouched; the order is
        // base points, then P, I, S, O.
        List<Point2> pointList= new ArrayList<>(super.getModifiablePoints());
        pointList.addAll(pLetter);
        pointList.addAll(iLetter);
        pointList.addAll(sLetter);
        pointList.addAll(oLetter);
        return pointList;
    }

    @Override
    public int getLabelX(int index) {
        // The index is ignored, so every label shares this X, 16 left of the shifted center; Y
        // below uses the unshifted model center.
        return getBoundingCenterX()-16;
    }

    @Override
    public int getLabelY(int index) {
        return ((int)getModelCenter().y)-128;
    }

    @Override
    public int getWidth() {
        return 480;
    }

    @Override
    public int getHeight() {
        return 128;
    }

    /**
     * Collision size is 32 larger than the drawn 128 by 480 in both directions.
     */
    @Override
    public int getCollideHeight() {
        return 160;
    }

    @Override
    public int getCollideWidth() {
        return 512;
    }

    public final List<Point2> getILetter() {
        return iLetter;
    }

    public final List<Point2> getOLetter() {
        return oLetter;
    }

    public final List<Point2> getPLetter() {
        return pLetter;
    }

    public final List<Point2> getSLetter() {
        return sLetter;
    }

    public final void setILetter(List<Point2> iLetter) {
        this.iLetter = iLetter;
    }

    public final void setOLetter(List<Point2> oLetter) {
        this.oLetter = oLetter;
    }

    public final void setPLetter(List<Point2> pLetter) {
        this.pLetter = pLetter;
    }

    public final void setSLetter(List<Point2> sLetter) {
        this.sLetter = sLetter;
    }

    @Override
    public void pipelineDrawOutline(ShapeRenderer shapeRenderer) {
        super.pipelineDrawOutline(shapeRenderer);
        // With len = size-1, n points give n-1 segments (8 P points draw 7); an empty list gives
        // len=-1 and draws nothing.
        for (int i = 0,len=pLetter.size()-1; i < len; i++) {
            shapeRenderer.drawLine(pLetter.get(i),pLetter.get(i+1));
        }
        shapeRenderer.drawLine(iLetter.get(0),iLetter.get(1));
        for (int i = 0,len=sLetter.size()-1; i < len; i++) {
            shapeRenderer.drawLine(sLetter.get(i),sLetter.get(i+1));
        }
        for (int i = 0,len=oLetter.size()-1; i < len; i++) {
            shapeRenderer.drawLine(oLetter.get(i),oLetter.get(i+1));
        }
        // This segment from last back to first point closes O into a loop, unlike the open P and
        // S.
        shapeRenderer.drawLine(oLetter.get(0),oLetter.get(oLetter.size()-1));
    }
}
