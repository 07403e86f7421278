/*
 * Mutable red, green and blue integer triple with value equality: two instances are equal only
 * when all three channels match.
 */
package image;

public final class Rgb{
    public int red;
    public int green;
    public int blue;

    @Override public boolean equals(Object o){
        if (this == o){
            return true;
        }else if (o == null || Rgb.class != o.getClass()){
            return false;
        }
        Rgb rgb = (Rgb) o;

        if (red != rgb.red){
            return false;
        }else if (green != rgb.green){
            return false;
        }
        else if (blue != rgb.blue){
            return false;
        }
        return true;
    }
    /**
     * Folds the channels with multiplier 31 so equal triples hash alike; red 1, green 2, blue 3
     * gives (1*31+2)*31+3 = 1026.
     */
    @Override public int hashCode(){
        int result = red;
        result = 31 * result + green;
        result = 31 * result + blue;
        return result;
    }
}
